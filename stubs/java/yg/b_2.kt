// Stand-in for Kotlin's math rounding under its obfuscated name: z is Double.roundToLong, x Double.roundToInt.
package yg

import kotlin.math.roundToInt
import kotlin.math.roundToLong

object b_2 {
    @JvmStatic fun z(value: Double): Long = value.roundToLong()
    @JvmStatic fun x(value: Double): Int = value.roundToInt()
}
