/*
 * Converts epoch milliseconds to and from date text using the SimpleDateFormat from
 * dateFormat.get(), with non-positive timestamps giving empty text.
 */
package app.sync2

import java.text.SimpleDateFormat
import java.util.Date

object DateFormats {
    val dateFormat = com.google.android.gms.common.api.internal.k0_2(12)

    fun formatDate(timestamp: Long): String {
        if (timestamp <= 0L) return ""
        return (dateFormat.get() as SimpleDateFormat?)!!.format(Date(timestamp))
    }

    fun parseDate(dateString: String?): Long {
        // Blank, null or unparseable input returns 0.
        val trimmed = (dateString?.trim() ?: "").ifEmpty { return 0L }
        return try {
            (dateFormat.get() as SimpleDateFormat?)!!.parse(trimmed)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
