package theme

import androidx.compose.material3.MaterialTheme
import app.sync3.ActivityType

/** The live workout's phase colours and the dark theme, in the compiler's form. */
object CursorUtil {
    /** A phase's colour (packed) on the live screen: walking secondary, running primary, fast running error. */
    @JvmStatic
    fun activityColor(type: ActivityType, composer: g1.t_2): Long = when (type) {
        ActivityType.Walk -> MaterialTheme.colorScheme.secondary
        ActivityType.Run -> MaterialTheme.colorScheme.primary
        ActivityType.FastRun -> MaterialTheme.colorScheme.error
    }.packed

    /** A phase's colour (packed) in an own workout's rows (WorkoutListContent). */
    @JvmStatic
    fun colorFor(type: ActivityType, composer: g1.t_2): Long = app.theme.activityColor(type).packed

    /** Whether the app shows its dark theme (the pre-start page's status bar). */
    @JvmStatic
    fun isDarkTheme(composer: g1.t_2): Boolean = app.theme.isDarkMode()
}
