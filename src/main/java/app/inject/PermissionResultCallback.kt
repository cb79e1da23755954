/*
 * Forwards a request to one of MainActivity's launchers, chosen by kind. Kind 0 casts the input to
 * an Array<String> for permissionLauncher; any other kind casts it to an Intent for
 * settingsLauncher. Both launch with a null second argument, and an input of the wrong type fails
 * the cast.
 */
package app.inject

import android.content.Intent
import net.quavilin.run.MainActivity

class PermissionResultCallback(
    val activity: MainActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                val permissions = input as Array<String>
                val staticId = MainActivity.STATIC_ID
                activity.permissionLauncher.launch(permissions, null)
            }
            else -> {
                val intent = input as Intent
                val staticId = MainActivity.STATIC_ID
                activity.settingsLauncher.launch(intent, null)
            }
        }
    }
}
