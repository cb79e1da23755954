package app.ui2

import android.view.View
import androidx.compose.runtime.MutableState
import app.chart.vibrateShort

/** The date sheet's "all time" preset: from [firstDay] (the first run's day, or today without runs) to [today]. */
class m3_2(
    val anchorView: View,
    val firstDay: Long?,
    val today: Long,
    val startDate: MutableState<Long?>,
    val endDate: MutableState<Long?>,
) : wg.a_2 {
    override fun invoke(): Any {
        vibrateShort(anchorView)
        startDate.value = firstDay ?: today
        endDate.value = today
        return Unit
    }
}
