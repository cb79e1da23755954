/*
 * Draws one label row of a picker: a full-width box of pickerItemHeight with the label for index
 * centered in it. The row is emphasized when selectedIndex equals the current selectedState value,
 * and reading that value inside invoke makes the row recompose whenever the state changes.
 */
package app.billing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workout.WorkoutViews

class IndexedLabelItem(
    val selectedIndex: Int,
    val selectedState: State<Int>,
    val labelProvider: (Int) -> String,
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        // The check compares selectedIndex, not index: with selectedIndex 3 and a state of 3, the
        // row is bold 19sp in onBackground; otherwise it is medium 17sp in onSurfaceVariant.
        val isSelected = selectedIndex == selectedState.value
        Box(
            modifier = Modifier.fillMaxWidth().height(pickerItemHeight),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = labelProvider(index),
                color = if (isSelected) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                fontSize = (if (isSelected) 19 else 17).sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                style = WorkoutViews.headerStyle,
            )
        }
    }
}
