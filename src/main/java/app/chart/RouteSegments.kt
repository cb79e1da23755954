/*
 * Draws a horizontal timeline into a Compose DrawScope as a rounded background track, one coloured
 * bar per segment, and an optional white position marker. Each bar's position and width come from
 * its times divided by the total duration.
 */
package app.chart

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.max
import workout.Segment

/**
 * Usable directly as a Canvas draw lambda because it implements (DrawScope) -> Unit.
 */
class RouteSegments(
    private val color: Color,
    private val segments: ArrayList<Segment>,
    private val duration: Double,
    private val palette: RoutePalette,
    private val progress: Double?,
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    with(scope) {
      val barHeight = 14.dp.toPx()
      // Centres the 14dp bar vertically in the available height.
      val trackTop = (size.height - barHeight) / 2f
      val trackRadius = barHeight / 2f
      val minSegmentWidth = 1.5.dp.toPx()

      // Background track across the full width
      drawRoundRect(
          color = color,
          topLeft = Offset(0f, trackTop),
          size = Size(size.width, barHeight),
          cornerRadius = CornerRadius(trackRadius, trackRadius),
      )

      // One bar per segment, placed by its share of the total duration
      for (index in segments.indices) {
        val segment = segments[index]
        // For duration 600 and a segment from 120 to 300, start is 0.2 and width 0.3, so on a
        // 300px track the bar starts at 60px and is 90px wide.
        val startFraction = (segment.startTime / duration).toFloat()
        val widthFraction = ((segment.endTime - segment.startTime) / duration).toFloat()
        drawRoundRect(
            color = palette.colorFor(segment.type).copy(alpha = 0.85f),
            topLeft = Offset(size.width * startFraction, trackTop),
            size = Size(max(minSegmentWidth, size.width * widthFraction), barHeight),
            cornerRadius = CornerRadius(trackRadius, trackRadius),
        )
      }

      // Position marker: a thin upright bar with a dot at its center
      progress?.let { validProgress ->
        val fraction = (validProgress / duration).coerceIn(0.0, 1.0).toFloat()
        val markerX = size.width * fraction
        drawRoundRect(
            color = Color.White,
            topLeft = Offset(markerX - 1.5.dp.toPx(), (size.height - 17.dp.toPx()) / 2f),
            size = Size(3.dp.toPx(), 17.dp.toPx()),
            cornerRadius = CornerRadius(1.5.dp.toPx(), 1.5.dp.toPx()),
        )
        drawCircle(
            color = Color.White,
            radius = 6.5.dp.toPx(),
            center = Offset(markerX, size.height / 2f),
        )
      }
    }
  }
}
