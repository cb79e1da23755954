// Stand-in for AndroidX core's ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions under
// the name the code uses, permissions.PermissionUtil.
package permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
