/*
 * Groups the colours for a route view and maps an activity type to the colour of its bars.
 */
package app.chart

import androidx.compose.ui.graphics.Color
import app.sync3.ActivityType

data class RoutePalette(
    val stop: Color,
    val walk: Color,
    val run: Color,
    val fast: Color,
    val muted: Color,
    val zones: LinkedHashMap<*, *>,
) {
  /**
   * Only walk, run and fast are returned here; stop, muted and zones are not read.
   */
  fun colorFor(type: ActivityType): Color =
      when (type) {
        ActivityType.Walk -> walk
        ActivityType.Run -> run
        ActivityType.FastRun -> fast
      }
}
