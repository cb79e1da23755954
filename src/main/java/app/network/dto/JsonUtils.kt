/*
 * Reads numbers and strings out of kotlinx JSON trees without throwing, and rounds doubles to a
 * chosen number of decimal places. Missing keys, non-primitive elements and unparsable text all
 * become 0, 0.0 or an empty string rather than an error.
 */
package app.network.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.pow
import kotlin.math.roundToLong

object JsonUtils {

    fun getInt(obj: JsonObject, fieldName: String): Int = asLong(obj[fieldName]).toInt()

    fun getLong(obj: JsonObject, fieldName: String): Long = asLong(obj[fieldName])

    fun asLong(value: JsonElement?): Long {
        val raw = (value as? JsonPrimitive) ?: return 0L
        return if (raw.isString) {
            // Quoted values are trimmed before parsing.
            val trimmed = raw.content.trim()
            // Text that is not a whole number falls back to a double truncated toward zero, so "
            // 3.9 " gives 3 and "-2.5" gives -2; anything else gives 0.
            trimmed.toLongOrNull() ?: trimmed.toDoubleOrNull()?.toLong() ?: 0L
        } else {
            // Unquoted literals are not trimmed; JSON null and true have contents that parse as
            // neither number, so both give 0.
            raw.content.toLongOrNull() ?: raw.content.toDoubleOrNull()?.toLong() ?: 0L
        }
    }

    fun asString(value: JsonElement?): String {
        val raw = value as? JsonPrimitive ?: return ""
        // A JSON null has content "null" and is not a string, so it maps to an empty string, while
        // a quoted "null" is kept as the text null.
        return if (!raw.isString && raw.content == "null") "" else raw.content
    }

    fun getString(obj: JsonObject, fieldName: String): String = asString(obj[fieldName])

    fun getDouble(obj: JsonObject, fieldName: String): Double {
        val raw = obj[fieldName] as? JsonPrimitive ?: return 0.0
        return raw.content.trim().toDoubleOrNull() ?: 0.0
    }

    fun round(precision: Int, value: Double): Double {
        if (value.isNaN() || value.isInfinite()) return 0.0
        val p = 10.0.pow(precision)
        // round(2, 3.14159): p is 100, 314.159 rounds to 314, and the result is 3.14; a negative
        // precision rounds to tens, so round(-1, 123.0) gives 120.0.
        return (value * p).roundToLong() / p
    }
}
