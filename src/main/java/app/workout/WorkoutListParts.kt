package app.workout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** The text style of the workout screens' big buttons. */
val ButtonTextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)

/** The drag-to-reorder state of the own-workouts list: its scroll state and the rows' spacing in pixels. */
class ReorderDragState(val scrollState: ScrollState) {
    var spacing: Float = 0f
}

@Composable
fun rememberAchievement(scrollState: ScrollState): ReorderDragState = remember(scrollState) { ReorderDragState(scrollState) }

/** A swipe's full distance: the two 72 dp action tiles of the own-workouts list. */
private val SwipeDistance = 144.dp

/**
 * A row whose actions show beside the content while it is revealed: a horizontal drag on the content moves it
 * between 0 and the full distance to the left, from where the row stands; let go past half of it, onRevealedChange
 * gets true, else false (SwipeThresholdAction). background is drawn under the content when given.
 */
@Composable
fun SwipeActionsBox(
    isRevealed: Boolean,
    onRevealedChange: (Boolean) -> Unit,
    background: (@Composable () -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val distance = with(LocalDensity.current) { SwipeDistance.toPx() }
    val offset = remember { x.d_2.a(0f) }
    val scope = rememberCoroutineScope()
    val dragEnd = SwipeThresholdAction(wg.c_2 { onRevealedChange(it as Boolean); Unit }, offset, distance, 0)
    // The offset rests where isRevealed puts the row, also when the caller closes it.
    LaunchedEffect(isRevealed) { offset.e(if (isRevealed) -distance else 0f) }
    Row {
        Box(
            Modifier.weight(1f).draggable(
                rememberDraggableState { delta ->
                    scope.launch(start = CoroutineStart.UNDISPATCHED) { offset.e(((offset.d() as Float) + delta).coerceIn(-distance, 0f)) }
                },
                Orientation.Horizontal,
                onDragStarted = { offset.e(if (isRevealed) -distance else 0f) },
                onDragStopped = { dragEnd.invoke(); offset.e(if ((offset.d() as Float) < -distance / 2) -distance else 0f) },
            ),
        ) {
            background?.invoke()
            // The shown actions already narrow the row, so the content moves by the drag from where it rests.
            Box(Modifier.offset { IntOffset(((offset.d() as Float) + if (isRevealed) distance else 0f).roundToInt(), 0) }) { content() }
        }
        if (isRevealed) actions()
    }
}

/** A context menu of items, each with its icon and, for a tinted item, its colour. */
@Composable
fun SelectionDialog(expanded: Boolean, onDismiss: () -> Unit, items: List<ContextMenuItem>) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        for (item in items) {
            val color = item.color ?: MaterialTheme.colorScheme.onSurface
            DropdownMenuItem(
                text = { Text(item.title, color = color) },
                onClick = {
                    onDismiss()
                    item.onClick()
                },
                leadingIcon = { Icon(item.icon, contentDescription = null, tint = color) },
            )
        }
    }
}
