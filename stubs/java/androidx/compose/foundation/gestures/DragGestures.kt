// Stand-in for Compose's drag gesture detector (androidx.compose.foundation.gestures): no pointer
// events reach a stand-in PointerInputScope, so the detector has nothing to report.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectHorizontalDragGestures(
    onDragStart: (Any?) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onHorizontalDrag: (Any?, Float) -> Unit,
) {}
