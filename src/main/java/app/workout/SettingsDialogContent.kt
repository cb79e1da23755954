/*
 * Draws one page of the live workout's settings dialog from the caller's page state. The when over
 * page.value picks the page, and every move between pages is a SetStateAction write to that same
 * state rather than a direct assignment. The caller owns both showDialog and page. The close
 * lambda resets both, so any choice that ends the dialog also leaves the page state where the
 * music page's back row puts it. Checks on mode rows come from comparing each entry with the
 * voiceMode and musicMode states.
 */
package app.workout

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.run.db.ErrorHandler
import app.workout3.GoalType
import app.workout3.SetStateAction
import app.workout3.SettingsPage
import app.workout3.SettingsUi
import localization.Localization
import settings.MusicMode
import settings.SettingsStore
import settings.VoiceMode

/**
 * The live workout's settings dialog (SettingsUi.settingsScreen), one page at a time: the root lists voice, music
 * and vibration; voice and music open their page of modes, whose top row leads back. A chosen mode is stored and
 * closes the dialog; a voice mode other than Full first calls [onVoiceSilenced]. Vibration toggles and closes.
 */
@Composable
fun SettingsDialogContent(
    settings: SettingsStore,
    hapticsEnabled: State<Boolean>,
    showDialog: MutableState<Boolean>,
    page: MutableState<SettingsPage>,
    voiceMode: State<VoiceMode>,
    musicMode: State<MusicMode>,
    onVoiceSilenced: () -> Unit,
) {
    // SetStateAction takes the page state through this cast. The same object is still read below
    // through page.value.
    val pageState = page as ErrorHandler
    // The dialog flag is written first (kind 1), then the page (kind 4, the same kind as the music
    // page's back row). Ending with Unit makes close a plain () -> Unit that click handlers can
    // call.
    val close = {
        SetStateAction(showDialog as ErrorHandler, 1).invoke()
        SetStateAction(pageState, 4).invoke()
        Unit
    }
    val voiceTitle = Localization.getString2("quick_voice")
    val musicTitle = Localization.getString2("quick_music")
    // These are the current modes' names. Each is shown both as the root row's value and as its
    // own page's header.
    val voice = Localization.getString2(voiceMode.value.titleKey)
    val music = Localization.getString2(musicMode.value.titleKey)
    // Because this is a when statement, a page value other than these three draws nothing.
    when (page.value) {
        GoalType.Root -> {
            val open = Icons.AutoMirrored.Filled.KeyboardArrowRight
            SettingsUi.settingsItem(Icons.AutoMirrored.Filled.VolumeUp, voiceTitle, voice, open) { SetStateAction(pageState, 5).invoke() }
            SettingsUi.settingsItem(Icons.Filled.MusicNote, musicTitle, music, open) { SetStateAction(pageState, 6).invoke() }
            SettingsUi.settingsItem(Icons.Filled.Vibration, Localization.getString2("haptics"), "",
                if (hapticsEnabled.value) Icons.Filled.Check else null) {
                // This writes the negation of the value read at tap time. The dialog then closes
                // at once.
                settings.setHaptics(!hapticsEnabled.value)
                close()
            }
        }
        GoalType.Voice -> {
            SettingsUi.settingsItem(Icons.AutoMirrored.Filled.VolumeUp, voiceTitle, voice, Icons.AutoMirrored.Filled.ArrowBack) {
                SetStateAction(pageState, 7).invoke()
            }
            // There is one row per enum entry, in declaration order. Only the entry equal to the
            // current state gets the check.
            for (mode in VoiceMode.entries) option(Localization.getString2(mode.titleKey), mode == voiceMode.value) {
                settings.persistMode("voice_mode", mode.code, settings.voiceMode, mode)
                // This runs after the mode is persisted and before the dialog closes. Choosing a
                // non-Full mode that is already selected calls it again; choosing Full never does.
                if (mode != VoiceMode.Full) onVoiceSilenced()
                close()
            }
        }
        GoalType.Music -> {
            SettingsUi.settingsItem(Icons.Filled.MusicNote, musicTitle, music, Icons.AutoMirrored.Filled.ArrowBack) {
                SetStateAction(pageState, 4).invoke()
            }
            // Music modes have no silencing callback. A choice is persisted and the dialog closes.
            for (mode in MusicMode.entries) option(Localization.getString2(mode.titleKey), mode == musicMode.value) {
                settings.persistMode("music_mode", mode.code, settings.musicMode, mode)
                close()
            }
        }
    }
}

/** A mode of a page, checked when it is the stored one. */
@Composable
private fun option(label: String, selected: Boolean, onClick: () -> Unit) = DropdownMenuItem(
    text = { Text(label) },
    onClick = onClick,
    modifier = Modifier.widthIn(min = SettingsUi.ContentSize),
    leadingIcon = if (selected) ({ Icon(Icons.Filled.Check, contentDescription = null) }) else null,
)
