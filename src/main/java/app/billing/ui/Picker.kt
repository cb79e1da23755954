package app.billing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The height of a wheel's row (IndexedLabelItem): the chosen row's larger label does not grow it. */
val pickerItemHeight = PickerMetrics.itemHeight.dp

/** A wheel's row height in dp, as the picker dialog's highlight bar (ChartScreenContent) takes it. */
object PickerMetrics {
    @JvmField val itemHeight: Float = 40f
}

/**
 * A wheel of [values], each shown by [label] in an IndexedLabelItem; the one equal to [selected] is bold,
 * and a tap hands its value to [onSelect] (ComposableDelegate kind 1 is its restart lambda).
 */
@Composable
fun picker(values: List<*>, selected: Int, onSelect: wg.c_2, label: wg.c_2, modifier: u1.r_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1843291516)
    val selectedState = mutableStateOf(values.indexOf(selected))
    // A long wheel shows 12 rows and scrolls, so its dialog and the dialog's buttons fit a phone's screen.
    val wheel = if (values.size > 12) (modifier as Modifier).height(pickerItemHeight * 12).verticalScroll(rememberScrollState()) else modifier as Modifier
    Column(wheel) {
        values.forEachIndexed { index, value ->
            Box(Modifier.fillMaxWidth().clickable { onSelect.invoke(value) }) {
                IndexedLabelItem(index, selectedState, { label.invoke(values[it]) as String }, index)()
            }
        }
    }
    c.endRestartGroup()?.let { it.update = ComposableDelegate(values, selected, onSelect, label, modifier, changed) }
}

/** The wheel over whole numbers in source form (the free run's minute and distance pickers). */
@Composable
fun NumberPicker(values: List<Int>, selected: Int, label: (Int) -> String, onSelect: (Int) -> Unit, modifier: Modifier) =
    picker(values, selected, wg.c_2 { onSelect(it as Int) }, wg.c_2 { label(it as Int) }, modifier, g1.t_2.composing(), 0)
