// Stand-in for Compose's FontWeight and FontFamily under the names style.ColorScheme (its two weights)
// and style.FontTable: the stand-in's weights, and a family that the stand-in renderer does not tell apart.
package style

class ColorScheme(weight: Int) : g1.StandInFontWeight(weight) {
    companion object {
        @JvmField val MUTED = ColorScheme(600)
        @JvmField val ACCENT = ColorScheme(500)
    }
}

open class FontTable : j3.m_2()
