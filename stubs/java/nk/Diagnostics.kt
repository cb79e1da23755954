// Stand-in for the app's Timber-like log façade (nk.Diagnostics): writes its arguments to
// android.util.Log under the tag chosen through Logger2.
package nk

import android.util.Log

object Diagnostics {
    private fun line(args: Array<out Any?>) = args.joinToString(" ")

    @JvmStatic fun log(vararg args: Any?) { Log.i(Logger2.currentTag, line(args)) }
    @JvmStatic fun d(vararg args: Any?) { Log.d(Logger2.currentTag, line(args)) }
    @JvmStatic fun writeStatus(vararg args: Any?) { Log.i(Logger2.currentTag, line(args)) }
    @JvmStatic fun writeWarning(vararg args: Any?) { Log.w(Logger2.currentTag, line(args)) }
    @JvmStatic fun writeError(vararg args: Any?) { Log.e(Logger2.currentTag, line(args)) }
}
