package logging

import android.util.Log

/**
 * The app's log sink: writes the values to Logcat under the tag Logger2 picked, or "Run".
 */
object Diagnostics {
    @JvmStatic
    fun log(vararg values: Any?) {
        val tag = Logger2.nextTag.get() ?: "Run"
        Logger2.nextTag.remove()
        Log.d(tag, values.joinToString(" "))
    }
}
