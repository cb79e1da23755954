/*
 * Writes the form draft over the stored profile. It flushes pending work, reloads the entity and
 * copies the trimmed draft onto it. It then stores the result, runs the profile table and sync
 * manager calls, and finally calls onSaved.
 */
package app.profile

import app.sync2.ProfileEntity
import kotlinx.coroutines.CoroutineScope

internal class SaveProfileCoroutine(

	private val viewModel: ProfileViewModel,

	private val onSaved: () -> Unit,

) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val repository = viewModel.repository

		repository.flushPending()
		// With no stored profile the save ends here, and onSaved is never called.
		val profile: ProfileEntity = repository.syncLocalData() ?: return
		val draft: ProfileDraft = viewModel.profileState.value
		val ves: Double = draft.ves
		val name: String = draft.name.trim().toString()
		val sex: Int = draft.sex
		val dateBirthday: String = draft.dateBirthday
		val rost: Double = draft.rost
		val vesSuper: Double = profile.vesSuper

		// vesSuper is filled only once: a stored 0.0 with a draft ves of 72.5 gives 72.5, and any
		// non-zero value is kept.
		val updated: ProfileEntity = profile.copy(
			name = name,
			dateBirthday = dateBirthday,
			sex = sex,
			rost = rost,
			ves = ves,
			vesSuper = if (vesSuper == 0.0) ves else vesSuper
		)
		repository.syncItem(updated)
		finish()
	}

	private suspend fun finish() {
		val versionStore = viewModel.versionStore
		versionStore.checkExists("profile")
		viewModel.syncManager.reportFailure(0, "профиль изменён")
		onSaved()
	}
}
