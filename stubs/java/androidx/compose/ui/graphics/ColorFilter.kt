// Stand-in for Compose's ColorFilter (androidx.compose.ui.graphics): a tint colour that images keep.
package androidx.compose.ui.graphics

class ColorFilter(val color: Color) {
    companion object {
        fun tint(color: Color, blendMode: Any? = null): ColorFilter = ColorFilter(color)
    }
}
