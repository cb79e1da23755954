package app.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.stats.AchievementItem
import app.stats.HistoryViewModel

/** The achievements page's effect (SelectItemAction kind 0): leaving the page closes the opened achievement. */
class ItemDisposer(
    val kind: Int,
    val viewModel: HistoryViewModel,
    val itemState: MutableState<AchievementItem?>,
) : DisposableEffectResult {
    override fun dispose() {
        itemState.value = null
    }
}
