// Stand-in for Compose foundation's RowScopeInstance (obfuscated ui.layout.z1_2): b is Modifier.weight(1f).
package ui.layout

class z1_2 private constructor() {
    fun b(modifier: u1.r_2?): u1.r_2 = u1.StandInModifier.with(modifier, u1.StandInWeight(1f))

    companion object {
        @JvmField val a = z1_2()
    }
}
