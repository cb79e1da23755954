/*
 * Draws one of two settings blocks: any non-zero index gives the settings_more section, and index
 * 0 gives the pro section.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import localization.Strings
import app.ui.SettingsSection

@Composable
internal fun SettingsListItem(

	index: Int,

	viewModel: SettingsViewModel,

	onClick: () -> Unit,

	state: State<Boolean>,

) {
	if (index != 0) {
		SettingsSection(Strings.get("settings_more")) {
			settingsMore(viewModel, onClick, state)
		}
		return
	}
	val proStatus = viewModel.proStatus
	val booleanValue = state.value
	val prefs = proStatus.prefs
	// For a pro user, a missing or empty pro_coupon_end shows the pro_forever text and sets
	// isForever, and otherwise the stored string is shown. Non-pro users get an empty string and
	// false.
	val expiry = if (proStatus.isPro()) {
		val stored = prefs.preferences.getString("pro_coupon_end", "")
		if ((stored ?: "").isEmpty()) {
			Strings.get("pro_forever")
		} else {
			prefs.preferences.getString("pro_coupon_end", "") ?: ""
		}
	} else {
		""
	}
	val isForever = if (proStatus.isPro()) {
		val stored = proStatus.prefs.preferences.getString("pro_coupon_end", "")
		(stored ?: "").isEmpty()
	} else {
		false
	}
	proSection(expiry, onClick, booleanValue, isForever)
}
