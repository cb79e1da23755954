// Stand-in for androidx.core's SplashScreen implementation for Android 12 and later under its
// obfuscated name: installing it does nothing, the activity keeps its own theme.
package p4

import android.app.Activity

class a_2(activity: Activity) : app.chat.support.c_2(activity, 25)
