// Stand-in for Compose's TextUnit packing (a Long: unit type in the high 32 bits, the float value in
// the low 32 bits); sp is type 1, em type 2, 0 is unspecified.
package g1

object StandInUnits {
    const val UNSPECIFIED: Long = 0x7fc00000L

    @JvmStatic fun sp(value: Float): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)

    @JvmStatic fun em(value: Float): Long = (2L shl 32) or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)

    /** The sp value of a TextUnit, or NaN when it is not in sp. */
    @JvmStatic fun spValue(unit: Long): Float =
        if ((unit ushr 32) == 1L) java.lang.Float.intBitsToFloat(unit.toInt()) else Float.NaN
}
