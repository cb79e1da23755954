// Stand-in for Jetpack Compose's draw modifiers (androidx.compose.ui.draw): alpha is the view's
// alpha; clipping and shadows are not drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.with

fun Modifier.alpha(alpha: Float): Modifier = with(u1.StandInAlpha(alpha))
fun Modifier.clip(shape: Shape): Modifier = this
fun Modifier.clipToBounds(): Modifier = this
fun Modifier.shadow(elevation: Dp, shape: Shape = androidx.compose.ui.graphics.RectangleShape, clip: Boolean = false,
                    ambientColor: Any? = null, spotColor: Any? = null): Modifier = this

/** The layer's properties the code sets; the stand-in keeps alpha and draws no transform. */
class GraphicsLayerScope {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var alpha: Float = 1f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var rotationZ: Float = 0f
}
