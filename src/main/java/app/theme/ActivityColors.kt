package app.theme

import androidx.compose.ui.graphics.Color
import app.sync3.ActivityType

/** The colour of a workout phase in timelines and totals: walking green, running orange, fast running red. */
fun activityColor(type: ActivityType): Color = when (type) {
    ActivityType.Walk -> Color(0xFF43A047)
    ActivityType.Run -> Color(0xFFFB8C00)
    ActivityType.FastRun -> Color(0xFFE53935)
}
