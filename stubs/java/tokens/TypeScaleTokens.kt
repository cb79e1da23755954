// Stand-in for Material 3's typography tokens under the name tokens.TypeScaleTokens: Material's
// baseline sizes in sp (weights 400 regular, 500 medium).
package tokens

import g1.StandInFontWeight
import g1.StandInUnits.sp
import text.TextStyle2

object TypeScaleTokens {
    /**
     * Every style here has no letter spacing or font family, unlike Material 3's type scale, whose
     * tokens also set a tracking and a font for each style.
     */
    private fun style(size: Float, weight: Int, line: Float) = TextStyle2(0L, sp(size), StandInFontWeight(weight), sp(line))

    @JvmField val displayLarge = style(57f, 400, 64f)
    @JvmField val displayMedium = style(45f, 400, 52f)
    @JvmField val displaySmall = style(36f, 400, 44f)
    @JvmField val headlineLarge = style(32f, 400, 40f)
    @JvmField val headlineMedium = style(28f, 400, 36f)
    @JvmField val headlineSmall = style(24f, 400, 32f)
    @JvmField val titleLarge = style(22f, 400, 28f)
    @JvmField val titleMedium = style(16f, 500, 24f)
    @JvmField val titleSmall = style(14f, 500, 20f)
    @JvmField val bodyLarge = style(16f, 400, 24f)
    @JvmField val bodyMedium = style(14f, 400, 20f)
    @JvmField val bodySmall = style(12f, 400, 16f)
    @JvmField val labelLarge = style(14f, 500, 20f)
    @JvmField val labelMedium = style(12f, 500, 16f)
    @JvmField val labelSmall = style(11f, 500, 16f)
}
