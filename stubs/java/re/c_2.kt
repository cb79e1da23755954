// Stand-in for Material icon getters under the obfuscated name re.c_2: s the "content copy" icon, u
// the lock, as named placeholder vectors.
package re

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic fun s(): ImageVector = ImageVector("ContentCopy")

    /** The lock icon (a locked programme day's badge). */
    @JvmStatic fun u(): ImageVector = ImageVector("Lock")
}
