/*
 * Runs the sign-out wipe as a coroutine state machine. Under label 0 it runs the repository step
 * under the sync lock, and label 1 picks up after that step suspends. Both paths then clear the
 * account's prefs, switch the coupon off and blank the stored profile paths. A failure of the
 * repository step is rethrown before any pref is touched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import androidx.core.content.edit
import app.auth.PreferenceStorage
import auth.AuthManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The sign-out wipe (SessionTask variant 0): clears the local account state after the repository
 * step, on RunApp's accountWipe.
 */
internal class SignOutWipe(
    @JvmField val subject: AccountViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the repository step, 1 after it; any other value throws.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SignOutWipe(subject, completion) as Continuation<Unit>

    /**
     * Each call builds a fresh instance through create, so label starts at 0, and runs it with a
     * successful Unit result; p1 is unused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SignOutWipe).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = subject as AccountViewModel
        when (label) {
            0 -> {
                result.getOrThrow()
                val task: suspend () -> Unit = {
                    // The repository step: under the sync lock, the user tables are wiped and the
                    // version rows written again.
                    val repository = viewModel.repository
                    repository.runLocked {
                        repository.runStatSync.syncAll()
                        repository.tables.syncPending()
                    }
                }
                // Set before the call, so that a suspended task resumes into case 1 instead of
                // running the repository step again.
                label = 1
                if ((task as (Continuation<Unit>) -> Any?)(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows a failure of the repository step, which leaves every pref below unchanged.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val storage: PreferenceStorage = viewModel.preferenceStorage
        val store = viewModel.store
        storage.prefs.edit { remove("all_load").remove("sync_ok_at").remove("ach_seen_ids").remove("pro_ever_purchased") }
        // The tour flag is reset only when no user is signed in any more.
        if (!AuthManager.isLoggedIn()) {
            val tourStorage: PreferenceStorage = viewModel.preferenceStorage
            tourStorage.prefs.edit { remove("tour") }
            tourStorage.tourShown.k(null, false)
        }
        viewModel.proCouponManager.setCoupon(false)
        store.write("url_profile", "")
        store.write("avatar_img_path", "")
        nk.b_2.a.c("Auth")
        nk.a_2.b("выход из аккаунта")
        return Unit
    }
}
