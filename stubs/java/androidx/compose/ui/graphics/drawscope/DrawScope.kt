// Stand-in for Jetpack Compose's DrawScope (androidx.compose.ui.graphics.drawscope): the
// stand-in's Canvas draws nothing, so the scope only answers its size.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size

interface DrawScope {
    val size: Size
}

class Stroke(val width: Float = 0f, val miter: Float = 4f, val cap: Any? = null, val join: Any? = null, val pathEffect: Any? = null)
