// Stand-in for AndroidX core's ContextCompat.checkSelfPermission under the name the code uses,
// permissions.PermissionUtil.
package permissions;

import android.content.Context;
import android.os.Process;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
