// Stand-in for Material 3's TopAppBarDefaults (obfuscated app.ui2.m7_2): a is the bar height in dp,
// b(scheme) the default colours (surface container, onSurface title and icons).
package app.ui2

object m7_2 {
    @JvmField val a: Float = 64f

    @JvmStatic fun b(scheme: d1.q0_2): l7_2 = l7_2(scheme.p, scheme.p, scheme.q, scheme.q, scheme.s)
}
