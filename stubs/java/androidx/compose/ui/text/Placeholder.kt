// Stand-in for Jetpack Compose's text Placeholder (androidx.compose.ui.text): the size and alignment of
// inline content, kept but not laid out.
package androidx.compose.ui.text

import androidx.compose.ui.unit.TextUnit

class Placeholder(val width: TextUnit, val height: TextUnit, val placeholderVerticalAlign: PlaceholderVerticalAlign)

enum class PlaceholderVerticalAlign { AboveBaseline, Top, Bottom, Center, TextTop, TextBottom, TextCenter }
