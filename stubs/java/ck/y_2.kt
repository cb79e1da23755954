// Stand-in for Compose's TextUnit builders (obfuscated ck.y_2): u(n) = n.sp, t(x) = x.sp.
package ck

object y_2 {
    @JvmStatic fun u(value: Int): Long = g1.StandInUnits.sp(value.toFloat())

    @JvmStatic fun t(value: Double): Long = g1.StandInUnits.sp(value.toFloat())
}
