// Stand-in for Kotlin's roundToLong and roundToInt under the name mathutil.MathRounding.round / roundToInt.
package mathutil

import kotlin.math.roundToInt
import kotlin.math.roundToLong

object MathRounding {
    @JvmStatic
    fun round(value: Double): Long = value.roundToLong()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
