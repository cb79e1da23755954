/*
 * Draws the profile's settings hub as one lazy list of cards and sections. The caller supplies
 * most values as parameters. A few more come from the view model's SettingsStore flows. Most rows
 * are LinkRow, ChoiceRow or SwitchRow. A choice is written back through the store's persistMode or
 * its setters, and the list then shows the new value when the flow emits again. The account
 * section depends on the signed-in flag: signed out shows a sign-in header, while signed in shows
 * restore, reset and delete rows. Those rows only raise dialogs. The reset and restore dialog
 * flags belong to the caller, and the delete dialog is kept and drawn here.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ui.BillingComponents
import app.sync2.ProfileEntity
import app.ui.SettingsSection
import app.ui2.ToggleColors
import app.ui2.toggle
import auth.AuthManager
import localization.Localization
import modifiers.Modifier2
import settings.AccentColor
import settings.MusicMode
import settings.ThemeMode
import settings.UnitsMode
import settings.VoiceMode

/**
 * The settings hub under the profile's top bar: the profile card (its name row to sign-in or the account, its
 * details to profile_edit), the Pro card,
 * the app settings (theme, accent colour, units, language, permissions), the workout settings
 * (voice, music, haptics, satellite map) and the account (sign in, restore, reset, delete). Each
 * choice is stored in SettingsStore, whose flows the rest of the app follows.
 */
@Composable
fun SettingsList(
    padding: PaddingValues,
    listState: LazyListState,
    isPro: Boolean,
    userName: String,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    onRestore: () -> Unit,
    profile: ProfileEntity?,
    viewModel: SettingsViewModel,
    onShare: () -> Unit,
    proExpiry: String,
    onOpenTheme: () -> Unit,
    themeMode: ThemeMode,
    accent: AccentColor,
    keepScreenOn: Boolean,
    voiceGuidance: VoiceMode,
    distanceUnit: UnitsMode,
    onBuy: () -> Unit,
    autoPause: Boolean,
    totalProgress: TotalProgress,
    onOpenAds: () -> Unit,
    showResetDialog: MutableState<Boolean>,
    showRestoreConfirm: MutableState<Boolean>,
) {
    // Music, haptics, satellite map and language come from the store's flows here, not from
    // parameters. A change in any of them therefore redraws this list directly.
    val store = viewModel.settings
    val music = store.musicModeFlow.collectAsState()
    val haptics = store.hapticsEnabledFlow.collectAsState()
    val satellite = store.mapSatelliteFlow.collectAsState()
    val language = store.languageFlow.collectAsState()
    // notificationsState is read as the signed-in flag. It decides the header's mode, the account
    // section's contents and whether the delete row exists.
    @Suppress("UNCHECKED_CAST")
    val loggedIn = viewModel.notificationsState.collectAsState() as State<Boolean>
    // Only the delete dialog's flag is remembered here. The reset and restore flags are passed in,
    // so their dialogs are drawn by the caller.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The collected Pro state goes to the Pro card. The isPro parameter separately decides whether
    // the totals card is shown.
    val isProState = viewModel.isPro.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { ProfileHeader(loggedIn.value, profile, wg.a_2 { onShare() }, wg.a_2 { onOpenTheme() }, g1.t_2.composing(), 0) }
        // SettingsListItem is called with kind 0 and given onBuy and the Pro state. Kind 1 appears
        // at the end of the list, for signed-in users only.
        item { SettingsListItem(0, viewModel, onBuy, isProState) }
        // The totals card exists only when the isPro parameter is true. Without Pro the list goes
        // straight from the Pro card to the app section.
        if (isPro) {
            item { StatisticsTab(totalProgress, wg.a_2 { onOpenTheme() }, g1.t_2.composing(), 0) }
        }
        item {
            SettingsSection(Localization.getString("settings_app")) {
                // Each ChoiceRow selection calls persistMode with a settings key, the option's
                // code, the matching store field and the option itself.
                ChoiceRow(Localization.getString("theme"), ThemeMode.entries, themeMode, { it.titleKey }) {
                    store.persistMode("theme_mode", it.code, store.themeMode, it)
                }
                AccentColorPicker(accent) { store.persistMode("accent_color", it.code, store.accentColor, it) }
                ChoiceRow(Localization.getString("units"), UnitsMode.entries, distanceUnit, { it.titleKey }) {
                    store.persistMode("units_mode", it.code, store.unitsMode, it)
                }
                // The value text is the name of the language whose code equals the stored one. A
                // stored code that matches no listed language, the empty one included, shows
                // "language_system".
                LinkRow(
                    Localization.getString("language"),
                    Localization.languages.firstOrNull { it.code == language.value }?.name ?: Localization.getString("language_system"),
                    onRestore,
                )
                // An empty value string means the row shows only its title.
                LinkRow(Localization.getString("permissions_title"), "", onOpenAds)
            }
        }
        item {
            SettingsSection(Localization.getString("settings_workout")) {
                // Voice mode is read from the voiceGuidance parameter, but music mode is read from
                // the store flow collected above. A change to either shows up through a different
                // path.
                ChoiceRow(Localization.getString("voice_mode"), VoiceMode.entries, voiceGuidance, { it.titleKey }) {
                    store.persistMode("voice_mode", it.code, store.voiceMode, it)
                }
                ChoiceRow(Localization.getString("music_mode"), MusicMode.entries, music.value, { it.titleKey }) {
                    store.persistMode("music_mode", it.code, store.musicMode, it)
                }
                // The switches write straight through the store's setters. Their checked state
                // comes back only through the collected flows.
                SwitchRow(Localization.getString("haptics"), haptics.value) { store.setHaptics(it) }
                SwitchRow(Localization.getString("map_satellite"), satellite.value) { store.setMapSatellite(it) }
            }
        }
        item {
            SettingsSection(Localization.getString("settings_account")) {
                // When signed out, the sign-in header calls onShare. When signed in, the restore
                // and reset rows only set their caller-owned dialog flags to true.
                if (!loggedIn.value) {
                    BillingComponents.showHeaderSection(
                        Icons.Filled.Person, Localization.getString("sign_in"), Localization.getString("sign_in_hint"), null, null,
                        app.lambdas.Function0 { onShare() }, g1.t_2.composing(), 0, 24,
                    )
                } else {
                    LinkRow(Localization.getString("restore_title"), "") { showRestoreConfirm.value = true }
                    LinkRow(Localization.getString("ach_reset_action"), "") { showResetDialog.value = true }
                }
            }
        }
        // Kind 1 receives a click that opens the local delete dialog and the signed-in State. It
        // is added only while signed in.
        if (loggedIn.value) item { SettingsListItem(1, viewModel, { showDeleteDialog.value = true }, loggedIn) }
    }

    // The dialog sits outside the LazyColumn, so it overlays the list. Confirm first hides the
    // dialog and then calls deleteAccount. Dismissing or cancelling only hides it.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog.value = false
                    viewModel.deleteAccount()
                }) { Text(text = Localization.getString("delete")) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) { Text(text = Localization.getString("cancel")) }
            },
            title = { Text(text = Localization.getString("delete_account_title")) },
            text = { Text(text = Localization.getString("delete_account_sub")) },
        )
    }
}

/** The "More" section's rows: deleting the account (its dialog in SettingsList), with the last logout's failure. */
@Composable
fun settingsMore(viewModel: SettingsViewModel, onClick: () -> Unit, loggedIn: State<Boolean>) {
    // Only a Failed logout state puts its message in the row's value text. Any other state leaves
    // the value empty, so LinkRow shows just the title.
    val logout = viewModel.soundState.collectAsState()
    if (loggedIn.value) LinkRow(Localization.getString("delete_account_confirm"), (logout.value as? Failed)?.message ?: "", onClick)
}

/** The Pro card (ThemeSections.ProUpgradeCard) in the form SettingsListItem calls; "forever" shows without the "valid until" prefix. */
fun proSection(validUntil: String, onClick: () -> Unit, active: Boolean, showPlain: Boolean) =
    ProUpgradeCard(0, g1.t_2.composing(), validUntil, wg.a_2 { onClick() }, active, showPlain)

/**
 * The dropdown's open flag is remembered with the title as key, so a row given a new title starts
 * closed. Choosing an option closes the menu before onSelect runs.
 */
@Composable
fun <T> ChoiceRow(title: String, options: List<T>, selected: T, key: (T) -> String, onSelect: (T) -> Unit) {
    val expanded = remember(title) { mutableStateOf(false) }
    // The Box holds the row and its DropdownMenu together, so the menu opens against this row.
    Box {
        // The row's value is the localised label of the current selection, looked up through the
        // same key function as the menu items.
        LinkRow(title, Localization.getString(key(selected))) { expanded.value = true }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = Localization.getString(key(option))) },
                    onClick = {
                        expanded.value = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}

/**
 * The whole row is one click target. Its title takes the free width, and the value text is left
 * out when empty.
 */
@Composable
fun LinkRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
        if (value.isNotEmpty()) Text(text = value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}

/**
 * The row itself has no click. Only the toggle changes the value, and its Boolean is passed on to
 * onChange.
 */
@Composable
fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
        toggle(checked, callbacks.Function1 { onChange(it as Boolean) }, Modifier2.of(Modifier), true, ToggleColors(), g1.t_2.composing() as app.run.db.Composer, 0)
    }
}

/** The titled, clickable box around the profile's totals (StatisticsTab). */
@Composable
fun ProgressSummaryContent(title: String, subtitle: String, onAction: () -> Unit, content: @Composable () -> Unit) {
    // The whole padded column inside the rounded surface is clickable. The caller's content is
    // placed under the title and subtitle.
    Surface(shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.surface) {
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onAction).padding(14.dp)) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
            Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            content()
        }
    }
}

/** Workouts, distance and time of all finished runs: the first commit's ProgressSummaryContent, kind 0. */
@Composable
fun ProgressStatistics(progress: TotalProgress, onAction: () -> Unit) {
    ProgressSummaryContent(wg.a_2 { onAction() }, progress).invoke(g1.t_2.composing(), 1)
}
