package app.theme

import androidx.compose.ui.graphics.vector.ImageVector

/** The chart panels' icons: plain placeholder shapes. */
object AppIcons {
    /** Beside a count (NumberLabel). */
    val count: ImageVector = ImageVector("Count")
}
