// Stand-in for Compose's TextUnit packing (Int.sp, Double.sp) under the name support.TextSizes.
package support

object TextSizes {
    @JvmStatic fun packInt(value: Int): Long = g1.StandInUnits.sp(value.toFloat())
    @JvmStatic fun packDouble(value: Double): Long = g1.StandInUnits.sp(value.toFloat())
}
