package picker

import android.view.View
import androidx.compose.runtime.MutableState
import app.chart.vibrateShort

/**
 * The date sheet's confirm (kind 1, the one the sheet makes): hands the chosen days to [onSelect] as a
 * Pair(first, last), a single day as both; with no day chosen it only closes the sheet.
 */
class ConfirmRangeAction(
    val anchorView: View,
    val onSelect: (Any?) -> Unit,
    val onCancel: () -> Unit,
    val startDate: MutableState<Long?>,
    val endDate: MutableState<Long?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        vibrateShort(anchorView)
        val start = startDate.value ?: return onCancel()
        onSelect(start to (endDate.value ?: start))
    }
}
