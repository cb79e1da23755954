/*
 * Composable profile screen. It is a full-size LazyColumn padded by the given innerPadding and
 * painted with the theme background, and its items come from ProfileLazyContent. Every parameter
 * except innerPadding and lazyListState goes straight through to that content builder. There, most
 * of the MutableState arguments are kept as read-only State, while showPromo and showAds stay
 * mutable.
 */
package app.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Экран профиля.
 */
@Composable
fun ProfileScreen(
    innerPadding: PaddingValues,
    lazyListState: LazyListState,
    isPro: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<*, *>,
    context: Context,
    onSettings: () -> Unit,
    purchaseState: MutableState<Boolean>,
    viewModel: SettingsViewModel,
    onBuy: () -> Unit,
    languageState: MutableState<Boolean>,
    onLanguage: () -> Unit,
    themeState: MutableState<Boolean>,
    notifState: MutableState<Boolean>,
    syncState: MutableState<Boolean>,
    currencyState: MutableState<Boolean>,
    unitState: MutableState<Boolean>,
    onSync: () -> Unit,
    deleteState: MutableState<Boolean>,
    logoutState: MutableState<Boolean>,
    onLogout: () -> Unit,
    showPromo: MutableState<Boolean>,
    showAds: MutableState<Boolean>
) {

	// Because padding comes before background, the innerPadding area is left unpainted.
	// contentPadding adds 16 dp at the sides, 4 dp on top and 24 dp at the bottom, and spacedBy
	// puts 16 dp between items. The list state comes from the caller, so the scroll position is
	// kept outside this composable.
	LazyColumn(
		modifier = Modifier
			.fillMaxSize()
			.padding(innerPadding)
			.background(MaterialTheme.colorScheme.background, RectangleShape),
		state = lazyListState,
		contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		content = ProfileLazyContent(
			launcher = launcher,
			context = context,
			onSettings = onSettings,
			isPro = isPro,
			dialogState = dialogState,
			viewModel = viewModel,
			onBuy = onBuy,
			purchaseState = purchaseState,
			onLanguage = onLanguage,
			languageState = languageState,
			themeState = themeState,
			notifState = notifState,
			syncState = syncState,
			onSync = onSync,
			currencyState = currencyState,
			unitState = unitState,
			deleteState = deleteState,
			onLogout = onLogout,
			logoutState = logoutState,
			showPromo = showPromo,
			showAds = showAds,
		),
	)

}
