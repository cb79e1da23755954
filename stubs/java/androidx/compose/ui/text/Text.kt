// Stand-in for Jetpack Compose's text types (androidx.compose.ui.text): a TextStyle keeps colour,
// size, weight, alignment and line height, which the stand-in's TextView shows. TextStyle is also textmodel.TextStyle2.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * No equals is defined, so two styles with the same values are unequal here, unlike Compose's
 * TextStyle, which compares by value.
 */
class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign = TextAlign.Unspecified,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val platformStyle: PlatformTextStyle? = null,
    val lineHeightStyle: Any? = null,
) : textmodel.TextStyle2 {
    /** copy(fontFeatureSettings = ...): the stand-in's TextViews draw no OpenType features. */
    fun copy(fontFeatureSettings: String?): TextStyle = this

    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: FontStyle? = this.fontStyle,
        fontFamily: FontFamily? = this.fontFamily,
        letterSpacing: TextUnit = this.letterSpacing,
        textDecoration: TextDecoration? = this.textDecoration,
        textAlign: TextAlign = this.textAlign,
        lineHeight: TextUnit = this.lineHeight,
        platformStyle: PlatformTextStyle? = this.platformStyle,
        lineHeightStyle: Any? = this.lineHeightStyle,
    ) = TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        platformStyle, lineHeightStyle)

    /** The other style's set values over this one's. */
    fun merge(other: TextStyle?): TextStyle = if (other == null) this else TextStyle(
        if (other.color.value != Color.Unspecified.value) other.color else color,
        if (other.fontSize.isSpecified) other.fontSize else fontSize,
        other.fontWeight ?: fontWeight, other.fontStyle ?: fontStyle, other.fontFamily ?: fontFamily,
        if (other.letterSpacing.isSpecified) other.letterSpacing else letterSpacing,
        other.textDecoration ?: textDecoration,
        if (other.textAlign != TextAlign.Unspecified) other.textAlign else textAlign,
        if (other.lineHeight.isSpecified) other.lineHeight else lineHeight, other.platformStyle ?: platformStyle,
        other.lineHeightStyle ?: lineHeightStyle,
    )

    operator fun plus(other: TextStyle?) = merge(other)

    /** The stand-in's form of this style. */
    fun toStandIn(): f3.q0_2 = f3.q0_2(color.packed, fontSize.packed, fontWeight, letterSpacing.packed, textAlign.value,
        lineHeight.packed, fontFamily, 0)

    companion object {
        val Default = TextStyle()

        /** This library's style from a stand-in style (the obfuscated code's typography). */
        fun of(style: f3.q0_2): TextStyle = TextStyle(
            Color(style.color.toULong()).let { if (style.color == 0L) Color.Unspecified else it },
            TextUnit(style.fontSize), style.fontWeight as? FontWeight, null, null, TextUnit(style.letterSpacing),
            null, TextAlign(style.textAlign), TextUnit(style.lineHeight),
        )
    }
}

class PlatformTextStyle(val includeFontPadding: Boolean = false)

/** AnnotatedString: the stand-in keeps its text. */
class AnnotatedString(val text: String) : CharSequence by text {
    override fun toString() = text

    class Builder {
        private val sb = StringBuilder()
        fun append(text: String) { sb.append(text) }
        fun append(char: Char) { sb.append(char) }
        fun toAnnotatedString() = AnnotatedString(sb.toString())
    }
}

fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()
