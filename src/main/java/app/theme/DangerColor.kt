package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme

/** The colour of destructive actions (delete): the theme's error colour. */
@Composable
fun dangerColor(): Color = MaterialTheme.colorScheme.error
