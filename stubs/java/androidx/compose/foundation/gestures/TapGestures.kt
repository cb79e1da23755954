// Stand-in for Jetpack Compose's tap gesture detector (androidx.compose.foundation.gestures): no
// gestures are rebuilt, so it returns at once.
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapGestures(
    onDoubleTap: ((Offset) -> Unit)? = null, onLongPress: ((Offset) -> Unit)? = null,
    onPress: (suspend (Offset) -> Unit)? = null, onTap: ((Offset) -> Unit)? = null,
) {}
