package app.effect

import d.f0_2
import d.q_2
import net.quavilin.run.MainActivity

/**
 * MainContent's effect for the app's own dark mode: draws edge to edge again with the system bars'
 * icons and scrims following [isDark] rather than the system's setting.
 */
class DarkModeEffect(val isDark: Boolean, val activity: MainActivity, completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        val dark: (Any?) -> Boolean = { isDark }
        q_2.a(activity, f0_2(0, 0, 0, dark), f0_2(q_2.a, q_2.b, 0, dark))
        return Unit
    }
}
