// Stand-in for Compose's pointer input (androidx.compose.ui.input.pointer): the stand-in renderer has no
// gesture handling, so pointerInput keeps the modifier as it is and its block never runs.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

abstract class PointerInputScope(density: Float) : Density(density) {
    abstract val size: IntSize
}

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this
