/*
 * Draws a vertical snapping wheel of integer values with a highlighted centre band and faded
 * edges. A derived state tracks the row nearest the viewport centre. That row sets the bold label
 * and a haptic tick on each change, and it is reported through onSelect once scrolling stops, via
 * CoroutineStep kind 0. When selected changes from outside, IndexScrollLambda kind 0 scrolls the
 * list, except while the user is scrolling or when that row is already the centre one.
 */
package app.billing.ui

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import yb.highlightColor

/**
 * Each row and the highlight band are this tall; the control is five rows high, so it is 160dp.
 */
val ItemSpacing = 32.dp

@Composable
fun SegmentedControl(
    values: List<Int>,
    selected: Int,
    label: (Int) -> String,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    val view = LocalView.current
    // A selected value that is not in values falls back to the first row.
    var initialIndex = values.indexOf(selected)
    if (initialIndex < 0) {
        initialIndex = 0
    }
    // The remembered state reads initialIndex only on the first composition; later changes to
    // selected reach the list through the LaunchedEffect keyed on selected.
    val listState = rememberLazyListState(initialIndex)
    val flingBehavior = rememberSnapFlingBehavior(listState)
    // Index of the item closest to the viewport centre.
    val centerIndex = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2.0f
            val closest = layoutInfo.visibleItemsInfo.minByOrNull { abs(it.size / 2.0f + it.offset - center) }
            // While no items are visible the start row is used; otherwise the nearest row is
            // clamped to a valid index.
            closest?.index?.coerceIn(values.indices) ?: initialIndex
        }
    }
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current index first and then only on changes, so one tick also
        // fires when the control appears.
        snapshotFlow { centerIndex.value }.collect {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
    }
    LaunchedEffect(Unit) {
        // The centre value goes to onSelect at the moment isScrollInProgress turns false.
        snapshotFlow { listState.isScrollInProgress }.collect(CoroutineStep(onSelect, values, centerIndex, 0))
    }
    LaunchedEffect(selected) {
        IndexScrollLambda(values, selected, listState, centerIndex, 0).invoke(this)
    }
    val background = MaterialTheme.colorScheme.background
    Box(modifier.height(5 * ItemSpacing)) {
        // Highlight behind the centre item.
        Box(
            Modifier.align(Alignment.Center)
                .fillMaxWidth(1.0f)
                .height(ItemSpacing)
                .clip(RoundedCornerShape(10))
                .background(highlightColor(), RectangleShape)
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            flingBehavior = flingBehavior
        ) {
            items(values.size) { index ->
                Box(Modifier.fillMaxWidth().height(ItemSpacing), contentAlignment = Alignment.Center) {
                    Text(
                        text = label(values[index]),
                        fontWeight = if (index == centerIndex.value) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
        // Fade the items out towards the top and bottom edges.
        val fadeHeight = 1.5f * ItemSpacing
        // Each fade is 48dp high, one and a half rows, and runs from opaque background at the
        // outer edge to transparent towards the middle.
        Box(
            Modifier.align(Alignment.TopCenter)
                .fillMaxWidth(1.0f)
                .height(fadeHeight)
                .background(Brush.verticalGradient(listOf(background, background.copy(alpha = 0.0f))))
        )
        Box(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth(1.0f)
                .height(fadeHeight)
                .background(Brush.verticalGradient(listOf(background.copy(alpha = 0.0f), background)))
        )
    }
}
