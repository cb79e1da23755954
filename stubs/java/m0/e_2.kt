// Stand-in for Compose foundation's rounded shapes (obfuscated m0.e_2, shape type m0.d_2): a is the
// circle (fully rounded) shape, a(dp) a shape with that corner radius.
package m0

open class d_2(cornerDp: Float, oval: Boolean) : g1.StandInShape(cornerDp, oval)

object e_2 {
    @JvmField val a: d_2 = d_2(0f, true)

    @JvmStatic fun a(cornerDp: Float): d_2 = d_2(cornerDp, false)
}
