package common

import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the stats rows: plain placeholder shapes. */
object AppIcons {
    /** The "open" mark at the end of a tappable row. */
    @JvmStatic fun openEvent(): ImageVector = ImageVector("OpenEvent")
}
