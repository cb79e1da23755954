/*
 * Provides the Compose pieces that fill the app's buttons and the workout name field. Three label
 * variants draw white bold 17sp text inside a button's row and differ only in text style, font
 * family or a leading globe icon. A fourth piece decorates the name field, showing a dimmed
 * placeholder beside it while it is empty.
 */
package app.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import localization.Strings

@Composable
fun RowScope.ButtonLabel(text: String) {
    // Styled through ButtonTextStyle, whereas StyledButtonLabel sets AppFontFamily directly.
    Text(
        text = text,
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        style = ButtonTextStyle
    )
}

// Shows a placeholder while the name field is empty, then the field itself.
@Composable
fun WorkoutNameDecoration(text: String, inner: @Composable () -> Unit) {
    if (text.length == 0) {
        Text(
            text = Strings.get("my_workout_name"),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            fontSize = 16.sp
        )
    }
    // Called whether or not the text is empty, so the field itself never leaves the composition
    // when typing starts.
    inner()
}

@Composable
fun RowScope.StyledButtonLabel(text: String) {
    Text(
        text = text,
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily
    )
}

@Composable
fun RowScope.PublicButtonLabel(text: String) {
    // A null description marks the icon as decorative for accessibility services, so the text
    // alone names the action.
    Icon(
        imageVector = Icons.Outlined.Public,
        contentDescription = null,
        modifier = Modifier.size(19.dp),
        tint = Color.White
    )
    Spacer(modifier = Modifier.size(9.dp))
    Text(
        text = text,
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily
    )
}
