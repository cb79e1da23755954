package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The padlock drawn beside a locked programme day. */
val LockIcon: ImageVector = ImageVector("Lock")
