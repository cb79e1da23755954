package app.ui2

import androidx.compose.ui.graphics.Color

/** Title and subtitle colours of the programme cards, for light and dark themes. */
object AppColors {
    val titleLight = Color(0xFF1B1B1F)
    val titleDark = Color(0xFFF4F4F8)
    val subtitleLight = Color(0xFF45464F)
    val subtitleDark = Color(0xFFC6C6D0)
}
