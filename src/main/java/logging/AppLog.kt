/*
 * Logs with a shared tag that can be swapped at any time.
 */
package logging

import android.util.Log

object AppLog {
    /**
     * Volatile, so a tag set on one thread is used by others.
     */
    @Volatile
    var currentTag: String = "Run"

    @JvmStatic
    fun tag(tag: String): AppLog {
        currentTag = tag
        return this
    }
}

fun logDebug(vararg args: Any?) {
    Log.d(AppLog.currentTag, args.joinToString(" "))
}

fun logWarn(vararg args: Any?) {
    Log.w(AppLog.currentTag, args.joinToString(" "))
}
