// Stand-in for Jetpack Compose's AndroidContentCaptureManager (androidx.compose.ui.contentcapture): the
// semantics nodes on screen by id.
package androidx.compose.ui.contentcapture

import androidx.compose.ui.semantics.SemanticsNode

class SemanticsNodeWithAdjustedBounds(val semanticsNode: SemanticsNode)

class AndroidContentCaptureManager {
    val currentSemanticsNodes = HashMap<Int, SemanticsNodeWithAdjustedBounds>()
}
