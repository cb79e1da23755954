package yb

import androidx.compose.ui.graphics.Color
import app.sync3.WorkoutType
import app.theme.activityColor

/** The colour of an activity (walk, run, fast run), as the app's theme gives it. */
object CursorUtil {
    fun color(type: WorkoutType): Color = activityColor(type)
}
