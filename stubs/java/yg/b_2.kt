// Stand-in for Kotlin's math rounding under its obfuscated name: z is Double.roundToLong.
package yg

import kotlin.math.roundToLong

object b_2 {
    @JvmStatic fun z(value: Double): Long = value.roundToLong()
}
