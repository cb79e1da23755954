/*
 * Builds the settings menu rows, the small voice-mode badge and the round gear button that opens
 * the settings dialog. settingsScreen collects the voice, music and haptics flows as Compose state
 * and draws the gear with the badge overlaid at its bottom-right corner. It also hosts a dialog
 * whose visibility and current page live in two remembered states. Opening and dismissing both
 * reset the page to SettingsPage.Root, so every opening starts at the root page. The collected
 * states and both remembered states are passed unchanged to SettingsDialogContent.
 */
package app.workout3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.billing.ui.Dialogs
import app.sync3.ActivityType
import app.workout.SettingsDialogContent
import settings.SettingsStore
import settings.VoiceMode
import palette.ActivityColors
import localization.Localization
import modifier.Modifier2

/**
 * Settings UI components:
 * - Menu items with icon, title, subtitle and optional trailing icon
 * - Voice mode badge with dynamic icon switching
 * - Settings button that opens the settings dialog
 */
object SettingsUi {

    /**
     * Only a lower bound on the width of each settingsItem row, so rows with longer text can still
     * grow wider.
     */
    val ContentSize = 232.dp

    // ----------------------------------------------------------------------
    // Settings-Item
    // ----------------------------------------------------------------------

    @Composable
    fun settingsItem(
        icon: ImageVector,
        title: String,
        subtitle: String,
        trailingIcon: ImageVector?,
        onClick: () -> Unit
    ) {
        // Title sits above subtitle in one Column. Both icons get a null contentDescription, and
        // the leading icon colour is fixed to onSurface rather than the menu default.
        DropdownMenuItem(
            text = {
                Column {
                    Text(text = title)
                    Text(text = subtitle)
                }
            },
            onClick = onClick,
            modifier = Modifier.widthIn(min = ContentSize),
            leadingIcon = { Icon(imageVector = icon, contentDescription = null) },
            trailingIcon = if (trailingIcon != null) ({
                // The null check above smart-casts trailingIcon inside this lambda. When it is
                // null, the whole slot is passed as null rather than as an empty lambda.
                Icon(imageVector = trailingIcon, contentDescription = null)
            }) else null,
            colors = MenuDefaults.itemColors(leadingIconColor = MaterialTheme.colorScheme.onSurface)
        )
    }

    // ----------------------------------------------------------------------
    // Laustärke-Status-Anzeige
    // ----------------------------------------------------------------------

    @Composable
    fun volumeStatusRow(
        voiceMode: VoiceMode,
        modifier: Modifier
    ) {
        // No badge while voice output is fully on
        if (voiceMode == VoiceMode.Full) return

        // A 17 dp circle holding an 11 dp centred icon. Its placement comes entirely from the
        // caller's modifier.
        Box(
            modifier = modifier
                .size(17.dp)
                .background(MaterialTheme.colorScheme.background, CircleShape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
        ) {
            // Full has already returned, so here Off gives VolumeOff and every other mode gives
            // VolumeDown.
            val icon = volumeIcon(voiceMode)

            // Off takes the walk activity colour from ActivityColors, while every other mode
            // reaching this point uses the muted onSurfaceVariant.
            val tint = if (voiceMode == VoiceMode.Off) {
                ActivityColors.colorFor(ActivityType.Walk)
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }

            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(11.dp),
                tint = tint
            )
        }
    }


    /** The badge in the compiler's form (ForwardInvoker is its restart lambda). */
    @Composable
    @JvmStatic fun volumeStatusRow(voiceMode: VoiceMode, modifier: Modifier2, composer: g1.t_2, changed: Int) {
        // Wraps the plain volumeStatusRow call in a restart group. If endRestartGroup returns a
        // scope, its update is set to a ForwardInvoker holding the same voiceMode, modifier and
        // changed values.
        val c = composer.startRestartGroup(-1872416913)
        volumeStatusRow(voiceMode, modifier as Modifier)
        c.endRestartGroup()?.let { it.update = ForwardInvoker(voiceMode, modifier, changed, 0) }
    }

    // ----------------------------------------------------------------------
    // Einstellungsbildschirm
    // ----------------------------------------------------------------------

    @Composable
    fun settingsScreen(
        settings: SettingsStore,
        onVoiceSilenced: () -> Unit,
        modifier: Modifier
    ) {
        // collectAsState gives State objects, so each read of .value below makes that part
        // recompose when the flow emits.
        val voiceMode = settings.voiceModeFlow.collectAsState()
        val musicMode = settings.musicModeFlow.collectAsState()
        val hapticsEnabled = settings.hapticsEnabledFlow.collectAsState()

        // Both states are remembered so they survive recomposition. They are shared by the button,
        // the dismiss callback and the dialog content.
        val showDialog = remember { mutableStateOf(false) }
        val dialogVoice2 = remember { mutableStateOf(SettingsPage.Root) }

        Box(
            modifier = modifier
        ) {
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .background(ActivityColors.surfaceColor(), CircleShape)
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clickable(onClick = remember {
                        {
                            // Reset the page before showing, so a dialog left on a sub-page last
                            // time opens at Root again.
                            dialogVoice2.value = SettingsPage.Root
                            showDialog.value = true
                        }
                    })
            ) {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = Localization.getString2("settings_workout"),
                    modifier = Modifier.align(Alignment.Center).size(22.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
                // The badge is aligned to the button's bottom-end and pushed 3 dp outward so it
                // overlaps the circle's edge. Reading voiceMode.value here ties the badge to voice
                // changes.
                volumeStatusRow(voiceMode.value, Modifier2.of(Modifier.align(Alignment.BottomEnd).offset(3.dp, 3.dp)), g1.t_2.composing(), 0)
            }

            // Dialog
            Dialogs.dialog(
                showDialog.value,
                remember {
                    {
                        // Dismissal hides the dialog and also returns to Root, matching what the
                        // click handler does on opening.
                        showDialog.value = false
                        dialogVoice2.value = SettingsPage.Root
                    }
                }
            ) {
                SettingsDialogContent(
                    settings,
                    hapticsEnabled,
                    showDialog,
                    dialogVoice2,
                    voiceMode,
                    musicMode,
                    onVoiceSilenced
                )
            }
        }
    }

    /**
     * Returns the volume icon for the given voice mode.
     */
    private fun volumeIcon(mode: VoiceMode): ImageVector {
        // The else branch covers every mode other than Full and Off.
        return when (mode) {
            VoiceMode.Full -> Icons.AutoMirrored.Filled.VolumeUp
            VoiceMode.Off -> Icons.AutoMirrored.Filled.VolumeOff
            else -> Icons.AutoMirrored.Filled.VolumeDown
        }
    }
}
