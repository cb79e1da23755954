/*
 * Draws the achievement banner and its icon, and turns horizontal drags into page steps.
 * AchievementBannerContent ties AchievementBanners.AchievementBanner to a PlaybackQueue.
 * Dismissing launches RemoveItemAction kind 1 for the current record on the queue's scope. A swipe
 * writes the new position into queue._index and then launches queue.advance. handleBannerSwipe is
 * the gesture side: it adds up a drag's horizontal movement and reports one step once the drag
 * ends.
 */
package app.achievements

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.nav.PlaybackQueue
import app.nav.RemoveItemAction
import app.shared.AchievementBanners
import app.sync2.AchievementEntity
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The banner over the queue's current achievement: confirming marks it seen and shows the next one,
 * a swipe pages through the waiting ones.
 */
@Composable
fun AchievementBannerContent(
    current: AchievementEntity,
    type: AchievementType,
    view: View,
    queue: PlaybackQueue,
    results: State<List<AchievementEntity>>,
    index: State<Int>,
    history: State<AchievementEntity?>,
) {
    // count and selectedIndex read the states' current values during composition, so a change to
    // results or index recomposes the banner.
    AchievementBanners.AchievementBanner(
        record = current,
        type = type,
        count = results.value.size,
        selectedIndex = index.value,
        previous = history.value,
        onDismiss = {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            queue.scope.launch { RemoveItemAction(1, queue, current).run() }
        },
        onSwipe = { step ->
            val target = index.value + step
            if (target in results.value.indices) {
                // A target outside the list is dropped with no haptic tick; from index 0, step -1
                // gives -1, which is not in indices, so nothing happens.
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                // The index is set synchronously, before advance is launched as a coroutine.
                queue._index.value = target
                queue.scope.launch { queue.advance() }
            }
        },
    )
}

/** The achievement's symbol in a tinted circle. */
@Composable
fun AchievementIcon(symbol: String, size: Dp, fontSize: TextUnit) {
    Box(
        modifier = Modifier.size(size).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = symbol, fontSize = fontSize)
    }
}

/** A horizontal swipe past 48 dp pages the banner: leftwards to the next achievement (+1), rightwards back (-1). */
suspend fun PointerInputScope.handleBannerSwipe(onSwipe: (Int) -> Unit) {
    // total is reset at each drag start, so each gesture is judged on its own; at density 1, drags
    // of -30 and -25 px sum to -55, past 48 px, giving +1.
    var total = 0f
    detectHorizontalDragGestures(
        onDragStart = { total = 0f },
        onDragEnd = { if (abs(total) > 48.dp.toPx()) onSwipe(if (total < 0f) 1 else -1) },
    ) { _, dragAmount -> total += dragAmount }
}
