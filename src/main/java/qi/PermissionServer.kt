package qi

import android.content.Context

/** First-run permission step: holds the application context it is built with (switching provider id 9). */
class PermissionServer(val context: Context)
