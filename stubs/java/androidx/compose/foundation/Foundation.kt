// Stand-in for Jetpack Compose's foundation modifiers and shapes (androidx.compose.foundation):
// background and border become the view's background drawable, clickable a click listener, scroll
// a ScrollView around the content. Canvas and Image are plain placeholder views.
package androidx.compose.foundation

import androidx.compose.foundation.shape.StandInRounded
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.with
import g1.t_2
import u1.StandInBackground
import u1.StandInBorder
import u1.StandInClick
import u1.StandInScroll

class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, androidx.compose.ui.graphics.SolidColor(color))

    val color: Color get() = brush.colors.firstOrNull() ?: Color.Unspecified
}

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = with(StandInBackground(color.packed, shape))
/**
 * Only the brush's first colour is drawn and alpha is ignored in this stub, unlike Compose, which
 * paints the whole brush at that alpha.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier =
    with(StandInBackground((brush.colors.firstOrNull() ?: Color.Unspecified).packed, shape))
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier =
    with(StandInBorder(border.width.value, border.color.packed, shape))
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier =
    with(StandInBorder(width.value, color.packed, shape))
fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier =
    with(StandInBorder(width.value, (brush.colors.firstOrNull() ?: Color.Unspecified).packed, shape))

fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: Any? = null, onClick: () -> Unit): Modifier =
    if (enabled) with(StandInClick(onClick)) else this
fun Modifier.clickable(
    interactionSource: Any?, indication: Any?, enabled: Boolean = true, onClickLabel: String? = null, role: Any? = null,
    onClick: () -> Unit,
): Modifier = if (enabled) with(StandInClick(onClick)) else this

/**
 * onDoubleClick is dropped in this stub, unlike Compose, which calls it on a double tap.
 */
@ExperimentalFoundationApi
fun Modifier.combinedClickable(
    enabled: Boolean = true, onClickLabel: String? = null, role: Any? = null, onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null, onDoubleClick: (() -> Unit)? = null, onClick: () -> Unit,
): Modifier = if (enabled) with(StandInClick(onClick, onLongClick)) else this

annotation class ExperimentalFoundationApi

/** ScrollState: the stand-in's ScrollView keeps the position itself. */
class ScrollState(initial: Int) {
    var value: Int = initial
        private set
    /**
     * Always Int.MAX_VALUE in this stub, unlike Compose, where it becomes the scroll range once
     * the content is laid out.
     */
    val maxValue: Int get() = Int.MAX_VALUE
    suspend fun animateScrollTo(value: Int) { this.value = value }
    suspend fun scrollTo(value: Int) { this.value = value }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = androidx.compose.runtime.remember { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    with(StandInScroll(true))
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    with(StandInScroll(false))

@Composable
fun isSystemInDarkTheme(): Boolean {
    val config = t_2.composing().k(g1.StandInPlatform.configuration) as? android.content.res.Configuration
    return config != null && (config.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
}

/** Canvas: a view of the modifier's size that runs onDraw on its android.graphics.Canvas. */
@Composable
fun Canvas(modifier: Modifier, onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) {
    val node = g1.StandInNode(g1.StandInNode.Kind.CANVAS)
    node.modifier = modifier
    node.onDraw = { canvas, width, height, density ->
        androidx.compose.ui.graphics.drawscope.DrawScope(canvas, androidx.compose.ui.geometry.Size(width, height), density).onDraw()
    }
    t_2.composing().emit(node)
}

/** Image: a placeholder shape. */
@Composable
fun Image(
    painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center, contentScale: Any? = null, alpha: Float = 1f, colorFilter: Any? = null,
) {
    g1.StandInText.icon(t_2.composing(), modifier, Color.Unspecified.packed, contentDescription)
}
