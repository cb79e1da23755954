// Stand-in for Jetpack Compose's font types (androidx.compose.ui.text.font): the stand-in draws
// with the platform font, bold from weight 600 on.
package androidx.compose.ui.text.font

open class FontWeight(weight: Int) : g1.StandInFontWeight(weight) {
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight

    /**
     * Unlike Compose, this stub lacks Thin, ExtraLight and Light (W100 to W300).
     */
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
        val W400 = Normal
        val W500 = Medium
        val W600 = SemiBold
        val W700 = Bold
        val W800 = ExtraBold
        val W900 = Black
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

open class FontFamily : f3.z_2() {
    companion object {
        val Default = FontFamily()
    }
}
