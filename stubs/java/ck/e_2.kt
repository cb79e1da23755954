// Stand-in for an obfuscated helper class (ck.e_2) with the one member the built code calls: s0 writes a
// number with the given count of decimals (the finish-early dialog's distances); h0 is arrayListOf (the profile
// card's detail chips); V is List.lastIndex and u0 throwIndexOverflow (the programme day's interval list).
package ck

object e_2 {
    /** List.lastIndex. */
    @JvmStatic fun V(list: List<*>): Int = list.size - 1

    /** throwIndexOverflow(): an indexed loop's counter went past Int.MAX_VALUE. */
    @JvmStatic fun u0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic fun h0(items: Array<String>): java.util.ArrayList<String> = arrayListOf(*items)

    @JvmStatic fun s0(decimals: Int, value: Double): String = String.format("%.${decimals}f", value)
}
