// Stand-in for Jetpack Compose's foundation layouts (androidx.compose.foundation.layout): Row and
// Column are LinearLayouts, Box a FrameLayout, Spacer an empty view; the size and padding
// modifiers become the views' layout params and padding. No layout engine is rebuilt.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.gravityOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.with
import g1.StandInNode.Kind
import g1.StandInText
import g1.t_2
import u1.StandInAlign
import u1.StandInFill
import u1.StandInPadding
import u1.StandInSize
import u1.StandInWeight

object Arrangement {
    interface Horizontal { val gravity: Int get() = 0; val spacing: Dp get() = 0.dp }
    interface Vertical { val gravity: Int get() = 0; val spacing: Dp get() = 0.dp }
    interface HorizontalOrVertical : Horizontal, Vertical {
        override val gravity: Int get() = 0
        override val spacing: Dp get() = 0.dp
    }

    private class Arr(override val gravity: Int, override val spacing: Dp = 0.dp) : HorizontalOrVertical

    val Start: Horizontal = Arr(android.view.Gravity.START)
    val End: Horizontal = Arr(android.view.Gravity.END)
    val Top: Vertical = Arr(android.view.Gravity.TOP)
    val Bottom: Vertical = Arr(android.view.Gravity.BOTTOM)
    val Center: HorizontalOrVertical = Arr(android.view.Gravity.CENTER)
    /**
     * Puts no space between children in this stub, unlike Compose, which spreads the free space
     * evenly between them.
     */
    val SpaceBetween: HorizontalOrVertical = Arr(0)

    fun spacedBy(space: Dp): HorizontalOrVertical = Arr(0, space)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Arr(gravityOf(alignment), space)
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = Arr(gravityOf(alignment), space)
}

interface RowScope {
    /**
     * fill is ignored in this stub, here and in ColumnScope, unlike Compose, where false lets the
     * element take less than its weighted share.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = with(StandInWeight(weight))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = with(StandInAlign(gravityOf(alignment)))
    /**
     * Does nothing in this stub, unlike Compose, which lines the element up with its siblings'
     * first baseline.
     */
    fun Modifier.alignByBaseline(): Modifier = this
}

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = with(StandInWeight(weight))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = with(StandInAlign(gravityOf(alignment)))
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = with(StandInAlign(gravityOf(alignment)))
    fun Modifier.matchParentSize(): Modifier = with(StandInFill(1f, 1f))
}

interface BoxWithConstraintsScope : BoxScope {
    /**
     * Fixed at 360 by 640 dp in this stub, unlike Compose, where these are the box's incoming
     * constraints.
     */
    val maxWidth: Dp get() = 360.dp
    val maxHeight: Dp get() = 640.dp
    val minWidth: Dp get() = 0.dp
    val minHeight: Dp get() = 0.dp
}

private object RowScopeInstance : RowScope
private object ColumnScopeInstance : ColumnScope
private object BoxScopeInstance : BoxWithConstraintsScope

private fun groupKey(content: Any) = content.javaClass.name.hashCode()

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    val c = t_2.composing()
    val node = StandInText.container(c, Kind.ROW, modifier, gravityOf(verticalAlignment) or horizontalArrangement.gravity) {
        c.group(groupKey(content)) { RowScopeInstance.content() }
    }
    node.spacingDp = horizontalArrangement.spacing.value
}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    val c = t_2.composing()
    val node = StandInText.container(c, Kind.COLUMN, modifier, gravityOf(horizontalAlignment) or verticalArrangement.gravity) {
        c.group(groupKey(content)) { ColumnScopeInstance.content() }
    }
    node.spacingDp = verticalArrangement.spacing.value
}

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val c = t_2.composing()
    StandInText.container(c, Kind.BOX, modifier, gravityOf(contentAlignment)) {
        c.group(groupKey(content)) { BoxScopeInstance.content() }
    }
}

@Composable
fun BoxWithConstraints(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    val c = t_2.composing()
    StandInText.container(c, Kind.BOX, modifier, gravityOf(contentAlignment)) {
        c.group(groupKey(content)) { BoxScopeInstance.content() }
    }
}

@Composable
fun Spacer(modifier: Modifier) {
    val node = g1.StandInNode(Kind.SPACER)
    node.modifier = modifier
    t_2.composing().emit(node)
}

open class PaddingValues(startDp: Dp, topDp: Dp, endDp: Dp, bottomDp: Dp) :
    f0.p1_2(startDp.value, topDp.value, endDp.value, bottomDp.value) {
    fun calculateTopPadding(): Dp = Dp(top)
    fun calculateBottomPadding(): Dp = Dp(bottom)
    fun calculateStartPadding(layoutDirection: Any?): Dp = Dp(start)
    fun calculateEndPadding(layoutDirection: Any?): Dp = Dp(end)
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValues(all, all, all, all)
fun PaddingValues(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues = PaddingValues(horizontal, vertical, horizontal, vertical)
fun PaddingValues(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp, unused: Unit = Unit): PaddingValues =
    PaddingValues(start, top, end, bottom)

fun Modifier.padding(all: Dp): Modifier = with(StandInPadding(all.value, all.value, all.value, all.value))
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    with(StandInPadding(horizontal.value, vertical.value, horizontal.value, vertical.value))
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    with(StandInPadding(start.value, top.value, end.value, bottom.value))
fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    with(StandInPadding(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom))

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = with(StandInFill(fraction, Float.NaN))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = with(StandInFill(Float.NaN, fraction))
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = with(StandInFill(fraction, fraction))
fun Modifier.size(size: Dp): Modifier = with(StandInSize(size.value, size.value))
fun Modifier.size(width: Dp, height: Dp): Modifier = with(StandInSize(width.value, height.value))
fun Modifier.width(width: Dp): Modifier = with(StandInSize(width.value, Float.NaN))
fun Modifier.height(height: Dp): Modifier = with(StandInSize(Float.NaN, height.value))
/**
 * This and the next four modifiers return the modifier unchanged in this stub, unlike Compose,
 * where they bound the width, set a minimum size, fix the width-to-height ratio or move the
 * element.
 */
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = this
fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp): Modifier = this
fun Modifier.offset(offset: Any.() -> Any): Modifier = this

/** WindowInsets: the stand-in lays no content under system bars, so insets are zero. */
open class WindowInsets(val sides: Int = 0) {
    companion object {
        val statusBars = WindowInsets()
        val navigationBars = WindowInsets()
        val systemBars = WindowInsets()
    }
}

fun WindowInsets(left: Dp = 0.dp, top: Dp = 0.dp, right: Dp = 0.dp, bottom: Dp = 0.dp): WindowInsets = WindowInsets(0)
