// Stand-in for a Material icon getter under its obfuscated name wj.a_2.o: the "delete" icon as a named
// placeholder vector.
package wj

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun o(): ImageVector = ImageVector("Delete")
}
