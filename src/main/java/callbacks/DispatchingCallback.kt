package callbacks

import app.workout2.AchievementFetcher
import workout.ZoneMode

/**
 * A one-argument callback bound to a receiver, the kind picking the action. Kind 11, the summary's
 * map panel: the chosen metric colours the route (the view model's zone mode).
 */
class DispatchingCallback(private val receiver: Any?, private val kind: Int) : wg.c_2 {
    override fun invoke(p1: Any?): Any? {
        (receiver as AchievementFetcher).selectZoneMode(p1 as ZoneMode)
        return Unit
    }
}
