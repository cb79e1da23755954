/*
 * Provides the collapsing header's menu button and its dropdown content, sharing state through
 * three MutableState holders. Pressing the button sets expanded, and dismissing the menu or
 * clicking its entry clears expanded. Clicking the entry also sets visible to true.
 */
package app.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SectionLambda(
    private val uiState: MutableState<StatsUiState>,
    private val expanded: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
) {
    // Actions of the collapsing header: a menu button, shown only when there are menu entries.
    val headerActions: @Composable RowScope.() -> Unit = {
        if (uiState.value.menuItems.isNotEmpty()) {
            Box {
                IconButton(onClick = { expanded.value = true }) {
                    MenuIcon()
                }
                // menuContent is declared later, but it is read only when this lambda runs during
                // composition, which happens after construction.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    content = menuContent,
                )
            }
        }
    }

    /**
     * Always shows one entry, whatever the number of menuItems; a click closes the menu and sets
     * visible.
     */
    val menuContent: @Composable ColumnScope.() -> Unit = {
        DropdownMenuItem(
            text = { MenuItemLabel(uiState) },
            onClick = {
                expanded.value = false
                visible.value = true
            },
        )
    }
}
