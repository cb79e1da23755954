package app.support

/** Compose helpers of the app's UI code. */
object ComposeHelpers {
    /** A TextUnit from a float and its unit type (0x100000000 sp, 0x200000000 em). */
    @JvmStatic
    fun packFloat(value: Float, unitType: Long): Long = unitType or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)

    /** value.sp. */
    @JvmStatic
    fun packInt(value: Int): Long = packFloat(value.toFloat(), 0x100000000L)
}
