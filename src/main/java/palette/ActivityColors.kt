package palette

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.sync3.ActivityType
import app.theme.activityColor

/** The colours of workout phases, as the onboarding's figures show them. */
object ActivityColors {
    @JvmStatic
    fun colorFor(type: ActivityType): Color = activityColor(type)

    /** The ground of the live screen's round buttons, set off from the screen's background. */
    @Composable
    fun surfaceColor(): Color = MaterialTheme.colorScheme.surfaceContainerHigh
}
