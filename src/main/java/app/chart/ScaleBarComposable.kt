/*
 * Draws one bar whose width is a share of the enclosing box's width, that share being the split's
 * seconds divided by widthPx, capped at 1 and never narrower than 6 dp. A partial split is
 * shortened by how much of a kilometre or mile it covers and drawn at 40% opacity.
 */
package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.ui.BarShape
import units.MetricLocaleCheck
import kotlin.math.max
import kotlin.math.min
import workout.KilometerSplit

class ScaleBarComposable(
    private val scaleInfo: KilometerSplit,
    private val widthPx: Int,
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val zoneWidth = scope.maxWidth.value

        // One mile in metres when imperial units are used, otherwise one kilometre
        val distanceUnit = if (MetricLocaleCheck.isImperial()) 1.6093440e3 else 1000.0
        val duration = scaleInfo.seconds
        val isPartial = scaleInfo.isPartial
        // For example 300 seconds over widthPx 600 gives 0.5; a partial split of 500 m in
        // kilometre units halves that to 0.25, so a 320 dp box draws an 80 dp bar. max(1, …) keeps
        // a widthPx of zero or less from giving an infinite or negative share.
        val unitDuration = duration / max(1, widthPx).toDouble()
        val finalDuration = if (isPartial) {
            val ratio = min(1.0, scaleInfo.distanceM / distanceUnit)
            unitDuration * ratio
        } else unitDuration

        val percent = min(
            1.0,
            finalDuration
        ).toFloat()

        val targetWidth = max(6.dp, (zoneWidth * percent).dp)
        Box(
            Modifier.width(targetWidth).height(12.dp).clip(BarShape(3))
                .background(if (isPartial) color.copy(alpha = 0.4f) else color, RectangleShape)
        )
    }

}
