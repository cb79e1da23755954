/*
 * Reads HistoryViewModel's uiState and rebuilds the card list from achFeed on every recomposition.
 * The opened card lives in a remembered state that both SelectItemAction instances share. Loading
 * is requested once, and nothing is drawn until achReady is true. The DisposableEffect is set up
 * before the early returns, so it stays registered while the page is loading or empty.
 */
package app.stats

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.achievements.AchievementCategory
import app.achievements.AchievementType
import localization.Localization
import workout.Achievement

/**
 * The stats tab's achievements page: the stored achievements, newest first, an unseen one marked new.
 * Opening the page loads them; a tap opens one (SelectItemAction), which marks it seen in "ach_seen_ids".
 */
@Composable
fun AchievementsPage(vm: HistoryViewModel) {
    val state = vm.uiState.collectAsState().value
    val opened = remember { mutableStateOf<AchievementItem?>(null) }
    // Keyed on Unit, so loading runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.loadAchievements() }
    // Kind 0 has to return the effect's dispose result, because the value is cast to
    // DisposableEffectResult.
    DisposableEffect(Unit) { SelectItemAction(0, vm, opened).invoke(this) as DisposableEffectResult }
    // Until the feed is ready, even the empty-state text is withheld.
    if (!state.achReady) return
    val items = achievementItems(state)
    if (items.isEmpty()) {
        Text(text = Localization.get("ach_empty_title"))
        Text(text = Localization.get("ach_empty_hint"))
        return
    }
    val select = SelectItemAction(1, vm, opened)
    // A card is opened when its id matches opened's id. A null opened means no card is open.
    for (item in items) AchievementCard(item, item.id == opened.value?.id) { select(item) }
}

/** The page's items from the loaded feed: the record each one beat is the next older one of its kind. */
fun achievementItems(state: AchievementState): List<AchievementItem> = state.achFeed.mapIndexedNotNull { i, row ->
    val type = Achievement.entries.firstOrNull { it.id == row.tip } ?: return@mapIndexedNotNull null
    // Only rows after this one are searched, so the feed must be newest first. For example, with
    // the feed [A tip 3, B tip 5, C tip 3], A beat C, while B and C show the first-result note. A
    // row whose tip matches no Achievement is already skipped at this point.
    val was = state.achFeed.drop(i + 1).firstOrNull { it.tip == row.tip }
    // The feed's timestamps are in seconds, so they are multiplied by 1000. The card is fresh
    // while its achievementId is not in achSeen.
    AchievementItem(row.achievementId, type, row.value, row.timestamp * 1000, was?.value, was?.let { it.timestamp * 1000 },
        state.workouts.firstOrNull { it.id == row.idStatistic }, state.workouts.size, state.achHorizonMillis,
        row.achievementId !in state.achSeen)
}

/** One achievement: its kind, value and date, "New" while unseen; opened, what it beat. */
@Composable
fun AchievementCard(item: AchievementItem, opened: Boolean, onClick: () -> Unit) {
    // A card whose type id AchievementType.fromId cannot resolve draws nothing.
    val type = AchievementType.fromId(item.type.id) ?: return
    val primary = MaterialTheme.colorScheme.primary
    Column(
        modifier = Modifier.fillMaxWidth()
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(10.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = type.icon())
            Text(text = type.title(), fontWeight = FontWeight.Bold)
            if (item.isFresh) Text(text = Localization.get("ach_new"), color = primary)
        }
        Text(text = type.formatValue(item.value), color = primary)
        // A date of 0 or less is left out.
        if (item.dateMillis > 0L) Text(text = Localization.formatTimestamp(item.dateMillis))
        if (opened) {
            val detail = when (type.category) {
                // For a Record, a wasDateMillis of null or 0 shows the old value without a date.
                AchievementCategory.Record -> item.wasValue?.let { was ->
                    Localization.format("ach_was", type.formatValue(was)) +
                        (item.wasDateMillis?.takeIf { it > 0L }?.let { " \u00b7 " + Localization.formatTimestamp(it) } ?: "")
                } ?: Localization.get("ach_first_result")
                // Every Special type gets the comeback subtitle.
                AchievementCategory.Special -> Localization.get("ach_comeback_sub")
                else -> type.description()
            }
            // A null description draws no detail line.
            if (detail != null) Text(text = detail, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
