/*
 * Renders one of three UIs from the same five untyped slots, chosen by kind: 0 draws a list of
 * dropdown entries, 1 draws a profile row, and any other value draws the app settings section.
 * invoke reads the slots back with unchecked casts that depend on kind, so the values passed to a
 * constructor must match what that branch casts them to, or invoke throws ClassCastException. The
 * second constructor fixes kind at 0 and puts each dropdown argument in the slot that branch
 * reads.
 */
package app.billing.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.workout.ScreenLambda
import app.onboarding.openNotificationSettings
import app.profile.ProfileRow
import app.profile.SettingsViewModel
import app.sync2.ProfileEntity
import localization.Localization

class DropdownOrSettingsItems {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val selectedState: State<*>

    /**
     * Takes kind explicitly, so the caller must place each slot in the position that kind's branch
     * in invoke casts it from.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: State<*>,
        selectedState: State<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.selectedState = selectedState
    }

    // Dropdown entries: label provider, current selection, selection callback and the menu's expanded state.
    constructor(
        items: List<*>,
        labelProvider: (Any?) -> String,
        selected: Any?,
        onSelect: (Any?) -> Unit,
        expanded: MutableState<Boolean>,
    ) {
        kind = 0
        primary = items
        secondary = labelProvider
        // The selection goes in quaternary and the callback in tertiary, which is the pairing
        // branch 0 casts back.
        quaternary = selected
        tertiary = onSelect
        selectedState = expanded
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // An entry counts as selected when it equals quaternary by ==, so more than one entry
            // can be highlighted if the list holds duplicates.
            0 -> for (item in (primary as List<*>)) {
                // Clicking reports the item first, then collapses the menu by setting the expanded
                // state to false.
                AppDropdownItem(
                    text = (secondary as (Any?) -> String).invoke(item),
                    isSelected = item == quaternary,
                    onClick = {
                        (tertiary as (Any?) -> Unit).invoke(item)
                        (selectedState as MutableState<Boolean>).value = false
                    },
                )
            }
            1 -> {
                val context = secondary as Context
                ProfileRow(
                    darkTheme = (quaternary as State<Boolean>).value,
                    user = (selectedState as State<ProfileEntity?>).value,
                    onThemeToggle = { openNotificationSettings(primary as e.k_2, context) },
                    onLogout = tertiary as () -> Unit,
                )
            }
            else -> ScreenSection(
                title = Localization.getString("settings_app"),
            ) {
                // Passes four slots and selectedState by position, so their order must match the
                // parameter order of ScreenLambda.
                ScreenLambda(
                    primary as SettingsViewModel,
                    secondary as () -> Unit,
                    tertiary as State<Boolean>,
                    quaternary as State<ProfileEntity?>,
                    selectedState,
                )
            }
        }
    }
}
