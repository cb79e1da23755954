// Stand-in for androidx.core's ContextCompat.checkSelfPermission under its obfuscated name
// (f4.PermissionUtil); hands on to Context.checkPermission for this process.
package f4

import android.content.Context
import android.os.Process

object PermissionUtil {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
