// Stand-in for a merged Kotlin standard-library helper under its obfuscated name (Play measurement's
// package): o writes bytes [startIndex, endIndex) of a long, most significant first, into dest as
// lowercase hex digits from destOffset on (the Uuid text groups); m and t write a count of seconds
// as the app's durations (app.util.formatDuration); p is the check icon.
package com.google.android.gms.internal.measurement

object wa_2 {
    private const val DIGITS = "0123456789abcdef"

    @JvmStatic
    fun o(value: Long, dest: ByteArray, destOffset: Int, startIndex: Int, endIndex: Int) {
        var at = destOffset
        for (i in startIndex until endIndex) {
            val b = ((value shr ((7 - i) * 8)) and 0xFF).toInt()
            dest[at++] = DIGITS[b shr 4].code.toByte()
            dest[at++] = DIGITS[b and 0xF].code.toByte()
        }
    }

    @JvmStatic fun m(seconds: Int): String = app.util.formatDuration(seconds)

    @JvmStatic fun t(seconds: Int): String = app.util.formatDuration(seconds)

    /** The check icon (a done programme day's badge), as a named placeholder vector. */
    @JvmStatic fun p(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.ui.graphics.vector.ImageVector("Check")
}
