// Stand-in for Kotlin's roundToLong under the name mathutil.MathRounding.round.
package mathutil

import kotlin.math.roundToLong

object MathRounding {
    @JvmStatic
    fun round(value: Double): Long = value.roundToLong()
}
