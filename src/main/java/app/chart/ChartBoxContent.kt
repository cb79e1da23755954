/*
 * Draws a chart inside a BoxWithConstraints by acting as its content lambda. invoke turns the box
 * size and dp values into pixels and keeps a ChartConfig for the plot area. It hands that config,
 * with the markers, labels and callbacks, to a ChartCanvasDrawer that paints the Canvas. When
 * onSelect is set, presses over the plot go through a SelectPointerHandler, and each x it reports
 * is multiplied by xOffset before it reaches onSelect. Config and drawer are both remembered, so
 * each is rebuilt only when one of its keys changes.
 */
package app.chart

import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import workout.TimelineSelection

class ChartBoxContent(
    private val density: Density,
    private val segments: List<TextLayoutResult>,
    private val xOffset: Double,
    private val yScale: Double,
    private val baselineY: Double,
    private val position: Int,
    private val onSelect: ((Double, LevelDayPair) -> Unit)?,
    private val view: View,
    private val onHighlight: (TimelineSelection?, ChartConfig) -> Unit,
    private val highlightRange: TimelineSelection?,
    private val startTime: Long,
    private val labels: List<Marker>,
    private val endTime: Long,
    private val markers: List<Marker>,
    private val extras: List<Marker>,
    private val onDragEnd: (TimelineSelection?, ChartConfig) -> Unit,
    private val tickInterval: Long,
    private val strokeWidth: Dp,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope){
        val dw=density.run{scope.maxWidth.toPx()};val lm=density.run{6.dp.toPx()};val rm=density.run{strokeWidth.toPx()}
        // Tallest label height is kept free below the plot
        val labelHeight=segments.maxOfOrNull{it.size.height}?:0
        val dh=density.run{scope.maxHeight.toPx()}
        // The plot height leaves room for the tallest label plus half of the 6 dp margin. At 2x
        // density, a 400 px box with 30 px labels gives 400 − 30 − 6 = 364 px. The first argument
        // is position shifted right by that same 6 dp margin.
        val config=remember(dw,dh,rm,labelHeight,xOffset,yScale,baselineY,position){
            ChartConfig(
                position+lm,density.run{4.dp.toPx()},dw,dh-labelHeight-0.5f*lm,xOffset,yScale,baselineY)}
        var modifier: Modifier=Modifier
        if(onSelect!=null){
            val left=config.left;val width=config.right-left
            val scaledSelect=remember(onSelect,xOffset){ScaledSelectCallback(onSelect,xOffset)}
            // left and width are the pointer-input keys, so the handler restarts when the plot
            // area moves or resizes.
            modifier=modifier.pointerInput(left,width,SelectPointerHandler(view,width,scaledSelect,left))
        }
        val canvasModifier=Modifier.fillMaxSize().then(modifier)
        val drawer=remember(config,onHighlight,highlightRange,xOffset,startTime,labels,endTime,markers,extras,position,segments,onDragEnd,tickInterval){
            ChartCanvasDrawer(config,labels,endTime,markers,onHighlight,highlightRange,xOffset,startTime,extras,position,segments,onDragEnd,tickInterval)}
        Canvas(canvasModifier,drawer)
    }
}
