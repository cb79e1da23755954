// Stand-in for Compose's AndroidView (Compose is not served): puts an Android view made by factory
// into the stand-in node tree; update runs on each composition.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g1.t_2

@Composable
@Suppress("UNCHECKED_CAST")
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val node = g1.StandInNode(g1.StandInNode.Kind.VIEW)
    node.modifier = modifier
    node.factory = factory
    node.updateView = { update(it as T) }
    t_2.composing().emit(node)
}
