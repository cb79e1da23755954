// Stand-in for Compose's TextUnit companion (obfuscated r3.o_2): c is TextUnit.Unspecified.
package r3

object o_2 {
    @JvmField val c: Long = g1.StandInUnits.UNSPECIFIED
}
