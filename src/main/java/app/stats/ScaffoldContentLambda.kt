/*
 * Builds the content lambda that a Scaffold calls with its inner padding: a full-size,
 * background-filled Box that routes pointer input to a GestureHandler and hosts a
 * ContentLazyColumn filled by listContent. The same gestureState, scope and listState reach both
 * the handler and the list content, so gestures and list rendering act on shared state.
 */
package app.stats

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal fun scaffoldContent(
    gestureState: MutableState<GestureState>,
    view: View,
    scope: CoroutineScope,
    listState: LazyListState,
    contentState: MutableState<*>,
    entries: List<Any?>,
    listModel: ListModel,
    groups: List<Any?>,
    sections: List<Any?>,
    listActions: ListActions,
    onSelect: (Any?) -> Unit,
    rowActions: RowActions,
    rowCallbacks: RowCallbacks,
    extras: List<Any?>,
    overlayState: MutableState<*>
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(MaterialTheme.colorScheme.background)
            .pointerInput(
                gestureState.value,
                remember(gestureState, view, scope, listState) {
                    // pointerInput is keyed on gestureState.value, so the pointer block restarts
                    // whenever that value changes, while the handler itself is remembered and
                    // rebuilt only when the state holder, view, scope or listState change.
                    GestureHandler(view, scope, gestureState, listState)
                }
            )
    ) {
        // Content padding keeps rows 16dp from the sides and leaves 24dp after the last row;
        // innerPadding is applied to the Box, so the list stays inside the scaffold's bars.
        ContentLazyColumn(
            Modifier.fillMaxSize(),
            listState,
            PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // Arguments are positional and their order differs from this function's parameters
            // (onSelect comes after contentState), so any reorder here must match listContent's
            // signature.
            listContent(
                entries,
                listModel,
                groups,
                sections,
                listActions,
                rowActions,
                rowCallbacks,
                extras,
                gestureState,
                scope,
                listState,
                contentState,
                onSelect,
                overlayState
            )
        }
    }
}
