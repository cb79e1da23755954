package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families: headings use the system sans-serif. */
object AppFonts {
    val heading: FontFamily = FontFamily.Default

    /** Figures (the achievement banner's value). */
    val numbers: FontFamily = FontFamily.Default
}
