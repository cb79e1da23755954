/*
 * Diagnostics gives several names to the same few levels. Each call prefixes the method's label to
 * its arguments.
 */
package logging

import android.util.Log

/**
 * The app's diagnostic log: each call writes its arguments to logcat under the tag "run", at the
 * level its name gives.
 */
object Diagnostics {
    private const val TAG = "run"

    /**
     * The message is the label followed by the arguments, comma-separated, in parentheses: info(3,
     * "gps") logs "info(3, gps)", and a null argument shows as "null".
     */
    private fun write(level: Int, name: String, args: Array<out Any?>) {
        Log.println(level, TAG, name + args.joinToString(prefix = "(", postfix = ")") { it.toString() })
    }

    @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, "d", args)
    @JvmStatic fun debug(vararg args: Any?) = write(Log.DEBUG, "debug", args)
    @JvmStatic fun log(vararg args: Any?) = write(Log.DEBUG, "log", args)
    @JvmStatic fun info(vararg args: Any?) = write(Log.INFO, "info", args)
    @JvmStatic fun record(vararg args: Any?) = write(Log.INFO, "record", args)
    @JvmStatic fun refresh(vararg args: Any?) = write(Log.INFO, "refresh", args)
    @JvmStatic fun report(vararg args: Any?) = write(Log.INFO, "report", args)
    @JvmStatic fun reportWorkout(vararg args: Any?) = write(Log.INFO, "reportWorkout", args)
    /**
     * Logs under the label "status", not its own name.
     */
    @JvmStatic fun writeStatus(vararg args: Any?) = write(Log.INFO, "status", args)
    @JvmStatic fun warn(vararg args: Any?) = write(Log.WARN, "warn", args)
    @JvmStatic fun writeWarning(vararg args: Any?) = write(Log.WARN, "warning", args)
    @JvmStatic fun error(vararg args: Any?) = write(Log.ERROR, "error", args)
    /**
     * Uses the same label as error, so their lines cannot be told apart.
     */
    @JvmStatic fun writeError(vararg args: Any?) = write(Log.ERROR, "error", args)
}
