// Stand-in for Material 3's LocalColorScheme under the name app.ui2.r0_2: the same local as d1.r0_2.a.
package app.ui2

object r0_2 {
    @JvmField val a: app.run.db.x2 = d1.r0_2.a
}
