// Stand-in for an obfuscated helper class (ck.e_2) with the one member the built code calls: s0 writes a
// number with the given count of decimals (the finish-early dialog's distances); h0 is arrayListOf (the profile
// card's detail chips).
package ck

object e_2 {
    @JvmStatic fun h0(items: Array<String>): java.util.ArrayList<String> = arrayListOf(*items)

    @JvmStatic fun s0(decimals: Int, value: Double): String = String.format("%.${decimals}f", value)
}
