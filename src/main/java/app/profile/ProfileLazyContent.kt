/*
 * Builds the items of the profile LazyColumn. It holds the callbacks and states that ProfileScreen
 * hands over, and when the list scope invokes it, it adds six items in a fixed order. A seventh
 * statistics item follows only when isPro is true. The two SettingsListItem rows use the same
 * composable and differ only by index and by the callback and state pair they get.
 */
package app.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.AccentColorPicker
import app.ui.InfoRow
import app.ui.MainScreen
import app.ui.ProUpgradeCard
import app.ui.StatisticsTab

internal class ProfileLazyContent(

	private val launcher: ManagedActivityResultLauncher<*, *>,
	private val context: Context,
	private val onSettings: () -> Unit,
	private val isPro: State<Boolean>,
	private val dialogState: State<Boolean>,

	private val viewModel: SettingsViewModel,

	private val onBuy: () -> Unit,
	private val purchaseState: State<Boolean>,
	private val onLanguage: () -> Unit,
	private val languageState: State<Boolean>,
	private val themeState: State<Boolean>,
	private val notifState: State<Boolean>,
	private val syncState: State<Boolean>,
	private val onSync: () -> Unit,
	private val currencyState: State<Boolean>,
	private val unitState: State<Boolean>,
	private val deleteState: State<Boolean>,

	private val onLogout: () -> Unit,
	private val logoutState: State<Boolean>,

	private val showPromo: MutableState<Boolean>,
	private val showAds: MutableState<Boolean>,

) : (LazyListScope) -> Unit {

	override fun invoke(scope: LazyListScope) {

		scope.item {
			AccentColorPicker(launcher, context, onSettings, isPro, dialogState)
		}

		// Index 0 makes SettingsListItem draw the pro section, using the purchase callback and
		// state.
		scope.item {
			SettingsListItem(0, viewModel, onBuy, purchaseState)
		}

		scope.item { InfoRow(onLanguage, languageState) }

		scope.item {
			MainScreen(viewModel, themeState, notifState, syncState)
		}

		scope.item {
			ProUpgradeCard(viewModel, onSync, currencyState, unitState, deleteState)
		}

		// Index 1 sends SettingsListItem to the settings_more section, using the logout callback
		// and state.
		scope.item {
			SettingsListItem(1, viewModel, onLogout, logoutState)
		}

		// The statistics item is added only if isPro.value is true when this content is built.
		if (isPro.value) {
			scope.item {
				StatisticsTab(context, viewModel, showPromo, showAds)
			}
		}

	}
}
