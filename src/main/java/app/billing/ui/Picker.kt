package app.billing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A wheel of [values], each shown by [label]; the one equal to [selected] is bold in the primary
 * colour and a tap hands its value to [onSelect] (ComposableDelegate kind 1 is its restart lambda).
 */
fun picker(values: List<*>, selected: Int, onSelect: wg.c_2, label: wg.c_2, modifier: u1.r_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1843291516)
    Column(modifier as Modifier) {
        values.forEach { value ->
            Text(
                label.invoke(value) as String,
                modifier = Modifier.fillMaxWidth().clickable { onSelect.invoke(value) }.padding(vertical = 4.dp),
                color = if (value == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (value == selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
    c.endRestartGroup()?.let { it.update = ComposableDelegate(values, selected, onSelect, label, modifier, changed) }
}

/** The wheel over whole numbers in source form (the free run's minute and distance pickers). */
@Composable
fun NumberPicker(values: List<Int>, selected: Int, label: (Int) -> String, onSelect: (Int) -> Unit, modifier: Modifier) =
    picker(values, selected, wg.c_2 { onSelect(it as Int) }, wg.c_2 { label(it as Int) }, modifier, g1.t_2.composing(), 0)
