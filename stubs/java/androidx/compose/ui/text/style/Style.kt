// Stand-in for Jetpack Compose's text style values (androidx.compose.ui.text.style).
package androidx.compose.ui.text.style

@JvmInline
value class TextAlign(val value: Int) {
    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Justify = TextAlign(4)
        val Start = TextAlign(5)
        val End = TextAlign(6)
        val Unspecified = TextAlign(0)
    }
}

@JvmInline
value class TextOverflow(val value: Int) {
    companion object {
        val Clip = TextOverflow(1)
        val Ellipsis = TextOverflow(2)
        val Visible = TextOverflow(3)
    }
}

class TextDecoration private constructor(val mask: Int) {
    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}

class LineHeightStyle(val alignment: Any?, val trim: Any?) {
    companion object {
        val Default = LineHeightStyle(Alignment.Center, Trim.Both)
    }

    /**
     * These alignments are plain ints here, unlike Compose, where each wraps a ratio from the
     * line's top (Center being 0.5).
     */
    object Alignment {
        val Center = 0
        val Top = 1
        val Bottom = 2
    }

    object Trim {
        val None = 0
        val Both = 3
    }
}
