// Stand-in for Material 3's MaterialTheme under the name material.ThemeHost: provides the colour
// scheme and the type scale to the content.
package material

object ThemeHost {
    @JvmStatic fun provide(colors: d1.q0_2, shapes: Any?, typography: TypeScale?, content: Any?, composer: g1.t_2, changed: Int) {
        val values = ArrayList<Pair<Any, Any?>>()
        values.add(d1.r0_2.a to colors)
        if (typography != null) values.add(TypeScale.local to typography)
        composer.provide(values) { g1.StandInText.content(content, composer) }
    }
}
