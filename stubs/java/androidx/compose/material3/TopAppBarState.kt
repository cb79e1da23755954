// Stand-in for material3's TopAppBarState: the bar's collapse offset, kept but not animated.
package androidx.compose.material3

class TopAppBarState(var heightOffsetLimit: Float = 0f, var heightOffset: Float = 0f, var contentOffset: Float = 0f)
