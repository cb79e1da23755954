// Stand-in for Compose's variable-font pieces under the names the first commit's ui/theme/FontWeightTable.java
// imports from fonts.*, kept in style.* since a fonts package in the build hides the fonts/ folder that
// Robolectric loads the system fonts from: FontWeightLevel (FontWeight and its constants), VariationSettings
// (FontVariation.Settings; weight is FontVariation.weight, checked as Compose does), FontEntry (a font of one
// weight) and FontSet (a FontFamily, a FontTable). The stand-in renderer draws one family, so entries are kept.
package style

class FontWeightLevel(weight: Int) : g1.StandInFontWeight(weight) {
    companion object {
        @JvmField val semiBold = FontWeightLevel(600)
        @JvmField val bold = FontWeightLevel(700)
        @JvmField val extraBold = FontWeightLevel(800)
        @JvmField val black = FontWeightLevel(900)
    }
}

class VariationSettings(val weight: Int) {
    companion object {
        @JvmStatic
        fun weight(weight: Int): Int {
            require(weight in 1..1000) { "'wght' value must be in [1, 1000]. Actual: $weight" }
            return weight
        }
    }
}

class FontEntry(val weight: FontWeightLevel, val variation: VariationSettings)

class FontSet(val entries: List<FontEntry>) : FontTable()
