/*
 * Renders the body of a custom date-range sheet as a composable that takes a ColumnScope. It
 * stacks a header with a title and a cancel text, a horizontally scrolling row of preset chips, a
 * lazy list of months, and a confirm footer. The two MutableState fields startDate and endDate
 * hold the shared range. The preset actions, the month list content and the confirm action all
 * receive them, and the footer reads their current values. The month list and the scroll effect
 * share one LazyListState, so the effect can move the list the user sees.
 */
package app.stats

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.m3_2
import kotlinx.coroutines.CoroutineScope
import model.WorkoutViewModel
import picker.ConfirmRangeAction
import localization.Localization

/**
 * Every parameter is kept in a public field; onCancel goes both to the header's cancel text and to
 * the confirm action, and onSelect goes only to the confirm action.
 */
class DatePickerSheetContent(
    @JvmField val viewModel: WorkoutViewModel,
    @JvmField val options: List<*>,
    @JvmField val selection: Set<*>,
    @JvmField val anchorView: View,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val selectedDate: Long?,
    @JvmField val today: Long,
    @JvmField val startDate: MutableState<Long?>,
    @JvmField val endDate: MutableState<Long?>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Caps the column at 94 percent of the height the sheet offers, so the list's weight(1f)
        // fills only what the header, chips and footer leave.
        Column(Modifier.fillMaxHeight(0.94f)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = Localization.text("period_custom_title"),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The weighted spacer takes all free width, which pushes the cancel text to the
                // row's end.
                Spacer(Modifier.weight(1f))
                // Clipping before clickable keeps the press ripple inside the rounded corners, and
                // the padding after clickable lies inside the touch area, enlarging it around the
                // text.
                Text(
                    text = Localization.text("cancel"),
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(onClick = onCancel)
                        .padding(4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
            // Preset ranges
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The two month chips build the same PresetRangeAction with today and both range
                // states and differ only in the last argument, 0 here and 1 for the previous-month
                // chip.
                PresetChip(
                    Localization.text("preset_this_month"),
                    remember(anchorView) { PresetRangeAction(anchorView, today, startDate, endDate, 0) }
                )
                PresetChip(
                    Localization.text("preset_prev_month"),
                    remember(anchorView) { PresetRangeAction(anchorView, today, startDate, endDate, 1) }
                )
                // Unlike the other chips, this action is also keyed on selectedDate, so it is
                // built again when that date changes.
                PresetChip(
                    Localization.text("preset_all_time"),
                    remember(anchorView, selectedDate) { m3_2(anchorView, selectedDate, today, startDate, endDate) }
                )
            }
            val listState = rememberLazyListState()
            // Effect block is recreated only when the view model, the options or the list state change
            val effect = remember(viewModel, options, listState) {
                scrollToMonth(options, listState, endDate, today)
            }
            // Keyed on Unit, the effect starts once when this content enters composition and is
            // not restarted by recomposition; the cast gives the remembered value the suspend
            // block type LaunchedEffect expects.
            LaunchedEffect(Unit, block = effect as suspend CoroutineScope.() -> Unit)
            // The item content is remembered on options, selection and anchorView, so it is built
            // again only when one of those changes, while the date states inside it are the same
            // objects across recompositions.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                content = remember(options, selection, anchorView) {
                    MonthListContent(options, today, selection, anchorView, startDate, endDate)
                }
            )
            // Reading startDate.value and endDate.value here subscribes this composition to both
            // states, so a change made by a chip or the month list redraws the footer.
            SelectionFooter(
                startDate.value,
                endDate.value,
                selection,
                remember(anchorView, onSelect, onCancel) {
                    ConfirmRangeAction(anchorView, onSelect, onCancel, startDate, endDate, 1)
                }
            )
        }
    }
}
