package app.util

import androidx.compose.ui.graphics.vector.ImageVector

/** The indoor (treadmill) badge of a run's summary. */
val IndoorIcon: ImageVector = ImageVector("Indoor")
