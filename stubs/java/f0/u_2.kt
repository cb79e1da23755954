// Stand-in for Compose foundation's BoxScope instance (obfuscated f0.u_2.a): a(modifier, alignment)
// is Modifier.align, the child's place in the box.
package f0

class u_2 private constructor() {
    fun a(modifier: u1.r_2?, alignment: Any?): u1.r_2 =
        u1.StandInModifier.with(modifier, u1.StandInAlign((alignment as? u1.StandInAlignment)?.gravity ?: 0))

    companion object {
        @JvmField val a = u_2()
    }
}
