// Stand-in for a Material icon getter under its obfuscated name re.c_2.s: the "content copy" icon as a
// named placeholder vector.
package re

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic fun s(): ImageVector = ImageVector("ContentCopy")
}
