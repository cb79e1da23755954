// Stand-in for Jetpack Compose's pointer input (androidx.compose.ui.input.pointer): the stand-in
// rebuilds no gestures, so pointerInput leaves the modifier as it is and its block never runs.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

interface PointerInputScope {
    val size: IntSize
}

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this
