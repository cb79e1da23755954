package palette

import androidx.compose.ui.graphics.Color
import app.sync3.ActivityType
import app.theme.activityColor

/** The colours of workout phases, as the onboarding's figures show them. */
object ActivityColors {
    @JvmStatic
    fun colorFor(type: ActivityType): Color = activityColor(type)
}
