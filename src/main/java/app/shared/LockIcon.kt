package app.shared

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.LockIcon

/** The lock shown on Pro-only options. */
fun lockIcon(): ImageVector = LockIcon
