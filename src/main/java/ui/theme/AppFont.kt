package ui.theme

import androidx.compose.ui.text.font.FontFamily

/** The app's text font: the system's default family (the app ships no font file). */
val AppFontFamily: FontFamily = FontFamily.Default
