// Stand-in for Jetpack Compose's ImageVector: an icon the stand-in shows as a placeholder shape
// (its name is kept as the placeholder's description). Its Builder takes the path commands and keeps none.
// It is h2.f_2 and app.graphics.ImageVector too, the names the compiled code gives it.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.unit.Dp

class ImageVector(name: String) : app.graphics.ImageVector(name) {
    class Builder(val name: String, val defaultWidth: Dp, val defaultHeight: Dp, val viewportWidth: Float, val viewportHeight: Float) {
        fun build(): ImageVector = ImageVector(name)
    }
}
