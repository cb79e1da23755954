/*
 * Draws the given text on a rounded surfaceVariant background in the theme's onSurface colour,
 * with the padding set inside that background.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A small label chip (a unit beside a picker's wheels). */
@Composable
fun AppChip2(text: String, textStyle: TextStyle, modifier: Modifier = Modifier, horizontalPadding: Dp = 8.dp, verticalPadding: Dp = 4.dp) {
    // The background comes before the padding, so the colour also fills the padded margin; with
    // the defaults the text sits 8dp from each side and 4dp from top and bottom, after the
    // caller's modifier.
    Text(
        text,
        modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        style = textStyle,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
