/*
 * Draws a circular progress ring into a DrawScope. It draws a full circle in trackColor, then an
 * arc in progressColor that starts at the top and sweeps progress times 360 degrees. Because it is
 * a (DrawScope) -> Unit, it can be passed wherever a draw lambda is expected. It reads
 * progress.value inside invoke, so each draw uses the current value.
 */
package app.workout3

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ProgressRingDrawer(
    private val strokeWidth: Dp,
    private val trackColor: Color,
    private val progressColor: Color,
    private val progress: State<Float>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val strokePx = with(drawScope) { strokeWidth.toPx() }
        val stroke = Stroke(strokePx, cap = StrokeCap.Round)
        // The stroke is centred on the arc path, so the oval is inset by half the stroke. For a
        // 100x100 px scope with an 8 px stroke, the oval sits at (4,4) and is 92x92, so the outer
        // edge still reaches 0 and 100.
        val inset = strokePx / 2f
        val dims = Size(drawScope.size.width - strokePx, drawScope.size.height - strokePx)
        val off = Offset(inset, inset)

        // Background track
        drawScope.drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = off,
            size = dims,
            style = stroke
        )

        // Progress arc
        val sweepAngle = progress.value * 360f
        // -90 degrees is the 12 o'clock position, and sweep runs clockwise, so 0.25 ends at 3
        // o'clock. Progress is not clamped here: values above 1 sweep past a full turn, and
        // negative values sweep the other way.
        drawScope.drawArc(
            color = progressColor,
            startAngle = -90f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = off,
            size = dims,
            style = stroke
        )
    }
}
