// Stand-in for Material 3's TopAppBarState (a scroll behaviour's state): the bar does not
// collapse on the stand-in, so the offsets are plain values.
package androidx.compose.material3

class TopAppBarState(var heightOffsetLimit: Float = 0f, var heightOffset: Float = 0f) {
    companion object {
        val fixed = TopAppBarState()
    }
}
