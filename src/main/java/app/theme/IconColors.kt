package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The faint primary tint behind small icons. */
@Composable
fun iconBackgroundColor(): Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
