package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The workout screens' font family: the system default. */
val AppFontFamily: FontFamily = FontFamily.Default
