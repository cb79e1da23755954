// Stand-in for Jetpack Compose's graphicsLayer modifier: the stand-in applies the layer's alpha.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.GraphicsLayerScope
import androidx.compose.ui.with

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier {
    val scope = GraphicsLayerScope().apply(block)
    return if (scope.alpha < 1f) with(u1.StandInAlpha(scope.alpha)) else this
}
