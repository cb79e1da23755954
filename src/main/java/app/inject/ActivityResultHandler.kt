/*
 * Takes an activity result and refreshes the activity's permissionsCenter. kind picks the expected
 * shape: 0 casts the value to a Map and any other kind to an ActivityResult. A value of another
 * type fails the cast and throws before refresh runs.
 */
package app.inject

import app.result.ActivityResult
import app.result.Callback2
import net.quavilin.run.MainActivity

class ActivityResultHandler(
    val activity: MainActivity,
    val kind: Int
) : Callback2 {

    // оба вида результата одинаково обновляют состояние активити
    override fun onResult(value: Any?) {
        when (this.kind) {
            0 -> {
                val map = value as Map<*, *>
                val staticId = MainActivity.STATIC_ID
                activity.permissionsCenter.refresh()
            }
            else -> {
                val result = value as ActivityResult
                val staticId = MainActivity.STATIC_ID
                activity.permissionsCenter.refresh()
            }
        }
    }
}
