package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's accent: the theme's primary colour, which follows the accent setting. */
@Composable
fun accentColor(): Color = MaterialTheme.colorScheme.primary

@Composable
fun isDarkMode(): Boolean = isSystemInDarkTheme()
