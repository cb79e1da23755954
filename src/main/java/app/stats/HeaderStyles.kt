package app.stats

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** Text styles of the journal's day strip. */
object HeaderStyles {
    /** The day cell's weekday and day number: no font padding, so the two lines sit close. */
    val dayText = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
}
