/*
 * Either builds an ItemDisposer from viewModel and itemState (kind 0) or handles a tapped
 * AchievementItem, where the item arrives as p1. For a tapped item, an id not yet seen is added to
 * the seen set, which is saved and then published to the view model state. The item is then stored
 * in itemState.
 */
package app.stats

import androidx.compose.runtime.MutableState
import app.navigation.ItemDisposer
import kotlinx.coroutines.flow.update

class SelectItemAction(
    val kind: Int,
    val viewModel: HistoryViewModel,
    val itemState: MutableState<AchievementItem?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ItemDisposer(
                7,
                viewModel,
                itemState,
            )

            else -> run {
                val ach = p1 as AchievementItem
                val ms = viewModel
                val it = ms.state
                val ast = it.value as AchievementState
                // Marks the achievement as seen the first time it is opened
                if (ach.id !in ast.achSeen) {
                    val updatedSeen = ast.achSeen + ach.id
                    // Saves the new seen set together with the statistic ids currently in achFeed,
                    // and does so before the in-memory state changes.
                    ms.settings.saveSeenAchievements(updatedSeen, ast.achFeed.mapTo(HashSet()) { it.idStatistic })
                    it.update { x -> (x as AchievementState).copy(achSeen = updatedSeen) }
                }
                itemState.value = ach
                Unit
            }
        }
    }
}
