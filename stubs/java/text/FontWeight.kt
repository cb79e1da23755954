// Stand-in for Compose's FontWeight under the name text.FontWeight (600 and above is drawn bold).
package text

class FontWeight(weight: Int) : g1.StandInFontWeight(weight) {
    companion object {
        @JvmField val semiBold = FontWeight(600)
    }
}
