package app.workout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An entry of a context menu with an optional tint [color].
 */
data class ContextMenuItem(
        val title: String,
        val icon: ImageVector,
        val color: Color? = null,
        val onClick: () -> Unit
)
