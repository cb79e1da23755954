// Stand-in for androidx.core's SplashScreen (its pre-Android 12 implementation) under an obfuscated
// merged-lambda name; kind 25 is the splash screen of an activity. y() installs it, which here does
// nothing: the activity keeps its own theme.
package app.chat.support

import android.app.Activity

open class c_2(val activity: Activity, val kind: Int) {
    open fun y() {
    }
}
