/*
 * Builds the Compose pieces of a settings and profile screen: an accent-colour swatch picker, an
 * initial-letter avatar, a name card, a Pro card with an active and a promotional layout, the
 * settings screen host, a statistics tab and a labelled value tile. Several functions take
 * explicit composer and changed parameters. Each opens a restart group with a fixed key, draws its
 * content, and, if endRestartGroup returns a scope, installs an update lambda so the group can be
 * run again with the same arguments. MainScreen collects view-model and preference flows as state
 * and passes the values to SettingsList. It also owns the flags and the restore state that decide
 * which dialog is on screen.
 */
@file:JvmName("ThemeSections")

package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.StandInUiModifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.ProgressSummaryContent
import app.billing.ui.SectionIcon
import app.billing.ui.showValueLabel
import net.quavilin.run.R
import ui.theme.AppFontFamily
import app.sync2.ProfileEntity
import localization.Localization
import settings.AccentColor

val defaultIndex: Int = 0

val accentColor: Color = Color(0xFFD9453D)

/**
 * Shows a header row and then one circular swatch for each AccentColor entry, in declaration
 * order. The caller owns the selection: a swatch counts as selected only when it equals accent,
 * and a tap just reports the option through onSelect, even when that option is already selected.
 */
@Composable
fun AccentColorPicker(
    accent: AccentColor,
    onSelect: (AccentColor) -> Unit,
) {
    // Read during composition, so a change of system theme recomposes the picker and switches
    // every swatch between its light and dark value at once.
    val isDark = isSystemInDarkTheme()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionIcon(Icons.Filled.Palette)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = Localization.getString("accent_color"),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Color options
        Row(
            modifier = Modifier.padding(start = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            AccentColor.entries.forEach { option ->
                val swatchColor = Color(if (isDark) option.dark else option.light)
                val isSelected = option == accent
                // The outer 44dp box is the touch target, clipped to a circle so the click ripple
                // stays round, while the visible swatch inside it is smaller.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .clickable { onSelect(option) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The selected swatch gets a faint ring around it
                    val selectionBorder = if (isSelected) {
                        Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f), CircleShape)
                    } else {
                        Modifier
                    }
                    // Modifier order sets the geometry. The ring is drawn on the 32dp edge, and
                    // the 4dp padding comes before the background, so the coloured disc is 32 −
                    // 2×4 = 24dp with a gap between it and the ring.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .then(selectionBorder)
                            .padding(4.dp)
                            .background(swatchColor, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The check mark is always tinted white, whatever the swatch colour.
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = Color.White,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** InitialAvatar in compiled form (the profile card, ProfileSetupContent). */
fun InitialAvatar(name: String, selected: Boolean, composer: g1.t_2, changed: Int) {
    // Draws the composable overload inside the group. The update lambda re-runs this function with
    // the same name and selected and with the lowest bit of changed set, so 0 becomes 1 and 6
    // becomes 7.
    val c = composer.startRestartGroup(1376283318)
    InitialAvatar(name, selected)
    c.endRestartGroup()?.let { it.update = { cc: g1.t_2, _: Int -> InitialAvatar(name, selected, cc, changed or 1) } }
}

/**
 * The hub's profile card: ProfileSetupContent branch 0 draws it (a tap on the name row calls [onOpen], on the
 * details row [onEdit]); branch 1 is its restart lambda.
 */
fun ProfileHeader(signedIn: Boolean, user: ProfileEntity?, onOpen: wg.a_2, onEdit: wg.a_2, composer: g1.t_2, changed: Int) {
    // The card body comes from ProfileSetupContent(onOpen, user, onEdit, signedIn), while the
    // update lambda is ProfileSetupContent(signedIn, user, onOpen, onEdit, 0). The two calls take
    // the arguments in different orders, so a change to this function's parameters must be made in
    // both.
    val c = composer.startRestartGroup(-1573893046)
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        ProfileSetupContent(onOpen, user, onEdit, signedIn).invoke(c, 0)
    }
    c.endRestartGroup()?.let { it.update = ProfileSetupContent(signedIn, user, onOpen, onEdit, 0) }
}

@Composable
fun InitialAvatar(
    name: String,
    selected: Boolean,
) {
    Box(
        modifier = Modifier
            .size(52.dp)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Trimming stops leading spaces from producing a blank letter. An empty or all-space name
        // gives null; for example "  anna" gives "A", and "   " gives null, so the person icon is
        // drawn.
        val letter = name.trim().firstOrNull()?.uppercase()
        // The letter is shown only when selected is true. An unselected avatar always shows the
        // person icon, even when the name has a letter.
        if (selected && letter != null) {
            Text(
                text = letter,
                color = MaterialTheme.colorScheme.primary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * A full-width rounded card that shows only user.name. The enabled flag is passed to
 * combinedClickable, so when it is false both the tap and the long press are ignored.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableCard(
    enabled: Boolean,
    user: ProfileEntity,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(enabled = enabled, onClick = onClick, onLongClick = onLongClick),
        ) {
            Text(
                text = user.name,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/** The Pro row or promotion card (ToggleRowInvoker kinds 0 and 1 are its restart lambda). */
fun ProUpgradeCard(
    changed: Int,
    composer: g1.t_2,
    validUntil: String,
    onClick: wg.a_2,
    active: Boolean,
    showPlain: Boolean,
) {
    // Both exits go through end(): the active branch returns early and the promotional branch
    // falls through. Either way the group is closed once and the update lambda is installed.
    val c = composer.startRestartGroup(-1650153402)
    // ToggleRowInvoker takes the arguments in its own order (active, validUntil, showPlain,
    // onClick, changed, 0), and changed is passed on as received.
    fun end() = c.endRestartGroup()?.let { it.update = ToggleRowInvoker(active, validUntil, showPlain, onClick, changed, 0) }
    val primary = MaterialTheme.colorScheme.primary
    // The same gradient, from primary to primary at 70% alpha, fills the small crown tile in the
    // active layout and the whole card in the promotional one.
    val gradient = Brush.linearGradient(listOf(primary, primary.copy(alpha = 0.7f)))
    // The active layout is an outlined row: crown tile, title with a status pill, an optional
    // validity line, and a trailing chevron. Tapping anywhere on the row calls onClick.
    if (active) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(14.dp))
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(14.dp))
                .clickable { onClick.invoke() }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(gradient, RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The width follows from the height through aspectRatio: 15dp × 1.3742021 ≈ 20.6dp
                // wide.
                Icon(
                    painter = painterResource(R.drawable.ic_sf_crown),
                    contentDescription = null,
                    modifier = Modifier
                        .height(15.dp)
                        .aspectRatio(1.3742021f),
                    tint = Color.White,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this column all the width the tile, spacer and chevron leave, which
            // keeps the chevron at the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = Localization.getString("pro_title_menu"),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    // The localized label is uppercased at runtime, which gives the pill its
                    // capitalised look.
                    Text(
                        text = Localization.getString("pro_menu_active").uppercase(),
                        modifier = Modifier
                            .background(primary.copy(alpha = 0.15f), CircleShape)
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        color = primary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
                // With an empty validUntil the line is left out and the row shows only the title
                // and the pill.
                if (validUntil.isNotEmpty()) {
                    // When showPlain is true, validUntil is shown as it is. Otherwise it is
                    // prefixed with the localized "pro_valid_until" text and a space.
                    Text(
                        text = if (showPlain) validUntil else "${Localization.getString("pro_valid_until")} $validUntil",
                        modifier = Modifier.padding(top = 3.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        end()
        return
    }
    // The promotional layout makes the gradient card itself the click target, spacing the title
    // row, subtitle and button-like text 8dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradient, RoundedCornerShape(16.dp))
            .clickable { onClick.invoke() }
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(Color.White.copy(alpha = 0.22f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // Same width rule as the active crown: 16dp × 1.3742021 ≈ 22dp.
                Icon(
                    painter = painterResource(R.drawable.ic_sf_crown),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .aspectRatio(1.3742021f),
                    tint = Color.White,
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = Localization.getString("pro_title_menu"),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = Localization.getString("pro_subtitle"),
            color = Color.White.copy(alpha = 0.92f),
            fontSize = 12.5.sp,
        )
        // This is a styled Text, not a button. The first padding sits outside the white background
        // and the second inside it, and clicks are handled by the enclosing column.
        Text(
            text = Localization.getString("pro_learn_more"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp)
                .background(Color.White, RoundedCornerShape(11.dp))
                .padding(vertical = 10.dp),
            color = primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    end()
}

/**
 * The settings screen host. It reads every displayed value as Compose state, hands those values
 * and the dialog flags to SettingsList, and draws up to four dialogs after the Scaffold, depending
 * on the flags and on restoreState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    onOpenTheme: () -> Unit,
    onBuy: () -> Unit,
    onRestore: () -> Unit,
    onOpenAds: () -> Unit,
    onShare: () -> Unit,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val preferences = settingsViewModel.preferences
    // Each collectAsState subscribes for as long as the screen is composed, and any emission
    // recomposes MainScreen, which passes the new value down to SettingsList.
    val isPro = settingsViewModel.isPro.collectAsState()
    val profile = settingsViewModel.profile.collectAsState()
    val userName = settingsViewModel.userName.collectAsState()
    val proExpiry = settingsViewModel.proExpiry.collectAsState()
    val themeMode = preferences.themeMode.collectAsState()
    val accent = preferences.accent.collectAsState()
    val keepScreenOn = preferences.keepScreenOn.collectAsState()
    val voiceGuidance = preferences.voiceGuidance.collectAsState()
    val distanceUnit = preferences.distanceUnit.collectAsState()
    val autoPause = preferences.autoPause.collectAsState()
    val totalProgress = settingsViewModel.progress.totalProgress.collectAsState()

    // These flags survive recomposition but reset when the screen leaves composition. SettingsList
    // receives showResetDialog and showRestoreConfirm, while showRestoreProgress is set only by
    // the confirm dialog below.
    val showRestoreConfirm = remember { mutableStateOf(false) }
    val showRestoreProgress = remember { mutableStateOf(false) }
    val showResetDialog = remember { mutableStateOf(false) }
    val restoreState = settingsViewModel.restoreState.collectAsState()

    // The content picker result, which is null if the user cancels, goes straight to
    // onContentPicked. The launcher itself is handed to SettingsList.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        settingsViewModel.onContentPicked(uri)
    }
    // Keyed on Unit, so refresh runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        settingsViewModel.refresh()
    }

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val listState = rememberLazyListState()
    // Whenever the screen is entered, the list scrolls back to the top and the app bar offset
    // returns to 0, fully shown, so no scroll position is kept from an earlier visit.
    LaunchedEffect(Unit) {
        listState.scrollToItem(0)
        scrollBehavior.state.heightOffset = 0f
    }

    // The window insets are set to zero, so the padding passed to the content holds only the top
    // bar's space, not the system bars.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text(text = Localization.getString("settings")) },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        // content sections
        SettingsList(
            padding = padding,
            listState = listState,
            isPro = isPro.value,
            userName = userName.value,
            launcher = launcher,
            context = context,
            onRestore = onRestore,
            profile = profile.value,
            viewModel = settingsViewModel,
            onShare = onShare,
            proExpiry = proExpiry.value,
            onOpenTheme = onOpenTheme,
            themeMode = themeMode.value,
            accent = accent.value,
            keepScreenOn = keepScreenOn.value,
            voiceGuidance = voiceGuidance.value,
            distanceUnit = distanceUnit.value,
            onBuy = onBuy,
            autoPause = autoPause.value,
            totalProgress = totalProgress.value,
            onOpenAds = onOpenAds,
            showResetDialog = showResetDialog,
            showRestoreConfirm = showRestoreConfirm,
        )
    }

    // Confirming hides the dialog before calling resetProgress. Cancel and outside taps only hide
    // it.
    if (showResetDialog.value) {
        AlertDialog(
            onDismissRequest = { showResetDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showResetDialog.value = false
                    settingsViewModel.resetProgress()
                }) {
                    Text(text = Localization.getString("reset"))
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog.value = false }) {
                    Text(text = Localization.getString("cancel"))
                }
            },
            title = { Text(text = Localization.getString("reset_progress_title")) },
            text = { Text(text = Localization.getString("reset_progress_message")) },
        )
    }

    // Confirming here opens the restore dialog below
    if (showRestoreConfirm.value) {
        AlertDialog(
            onDismissRequest = { showRestoreConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showRestoreConfirm.value = false
                    showRestoreProgress.value = true
                }) {
                    Text(text = Localization.getString("ok"))
                }
            },
            dismissButton = {
                TextButton(onClick = { showRestoreConfirm.value = false }) {
                    Text(text = Localization.getString("cancel"))
                }
            },
            title = { Text(text = Localization.getString("restore_purchases_title")) },
            text = { Text(text = Localization.getString("restore_purchases_message")) },
        )
    }

    // This dialog opens only through the confirm dialog. Restore calls restorePurchases, and while
    // restoreState is RestoreLoading both buttons are disabled and outside taps cannot close it.
    if (showRestoreProgress.value) {
        val isLoading = restoreState.value is RestoreLoading
        AlertDialog(
            onDismissRequest = { if (!isLoading) showRestoreProgress.value = false },
            confirmButton = {
                TextButton(enabled = !isLoading, onClick = { settingsViewModel.restorePurchases() }) {
                    Text(text = Localization.getString("restore"))
                }
            },
            dismissButton = {
                TextButton(enabled = !isLoading, onClick = { showRestoreProgress.value = false }) {
                    Text(text = Localization.getString("cancel"))
                }
            },
            title = { Text(text = Localization.getString("restore_title")) },
            text = { Text(text = Localization.getString("restore_message")) },
        )
        // Closes the dialog once the restore has made the user pro
        LaunchedEffect(restoreState.value, isPro.value) {
            // The effect runs again whenever either key changes. If the user is already pro and
            // nothing is loading when the dialog opens, it closes at once. If a restore finishes
            // without pro, the dialog stays open.
            if (restoreState.value !is RestoreLoading && isPro.value) {
                showRestoreProgress.value = false
            }
        }
    }

    // This dialog depends only on restoreState, not on the flags, so it can appear over the
    // progress dialog. It stays up until restoreState is no longer a RestoreError.
    val restoreError = restoreState.value as? RestoreError
    if (restoreError != null) {
        AlertDialog(
            onDismissRequest = { settingsViewModel.dismissRestoreError() },
            confirmButton = {
                TextButton(onClick = { settingsViewModel.dismissRestoreError() }) {
                    Text(text = Localization.getString("ok"))
                }
            },
            title = { Text(text = Localization.getString("restore_failed_title")) },
            text = { Text(text = restoreError.message) },
        )
    }
}

/**
 * Puts ProgressStatistics inside ProgressSummaryContent with localized title and subtitle texts,
 * and passes the same onAction to both, so either one can trigger it.
 */
@Composable
fun StatisticsTab(
    workouts: TotalProgress,
    onAction: () -> Unit,
) {
    ProgressSummaryContent(
        title = Localization.getString("my_progress"),
        subtitle = Localization.getString("tab_statistics"),
        onAction = onAction,
    ) {
        ProgressStatistics(progress = workouts, onAction = onAction)
    }
}

/** StatisticsTab in the compiler's form; ProgressSummaryContent kind 1 is its restart lambda. */
fun StatisticsTab(workouts: TotalProgress, onAction: wg.a_2, composer: g1.t_2, changed: Int) {
    // Wraps onAction in a Kotlin lambda for the composable overload. The update lambda is
    // ProgressSummaryContent(workouts, onAction, changed), with changed passed unchanged.
    val c = composer.startRestartGroup(-1536240722)
    StatisticsTab(workouts) { onAction.invoke() }
    c.endRestartGroup()?.let { it.update = ProgressSummaryContent(workouts, onAction, changed) }
}

/** A figure over its caption in a tinted box (ContentRouter kind 0 is its restart lambda). */
fun InfoRow(
    label: String,
    value: String,
    modifier: u1.r_2,
    composer: g1.t_2,
    changed: Int,
) {
    // fillMaxHeight lets tiles placed side by side take the same height. The fill is
    // onSurfaceVariant at 8% alpha behind the label and value drawn by showValueLabel.
    val c = composer.startRestartGroup(-1249861460)
    Surface(
        modifier = (modifier as? Modifier ?: StandInUiModifier(modifier.standInElements)).fillMaxHeight(),
        shape = RoundedCornerShape(11.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.08f),
    ) {
        showValueLabel(label, value, MaterialTheme.colorScheme.onSurface.packed, c, 0)
    }
    // The update lambda is ContentRouter with changed first and 0 second, followed by label, value
    // and modifier, so a change to this function's parameters must be made there too.
    c.endRestartGroup()?.let { it.update = ContentRouter(changed, 0, label, value, modifier) }
}
