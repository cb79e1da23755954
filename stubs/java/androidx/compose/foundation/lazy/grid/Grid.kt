// Stand-in for Jetpack Compose's lazy grid (androidx.compose.foundation.lazy.grid): every cell is
// composed, a fixed number to a row, as a column of rows of equal-weight boxes.
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class GridCells {
    class Fixed(val count: Int) : GridCells()
}

class LazyGridScope internal constructor() {
    internal val cells = ArrayList<@Composable () -> Unit>()

    fun item(key: Any? = null, content: @Composable () -> Unit) {
        cells.add(content)
    }
}

inline fun <T> LazyGridScope.items(items: List<T>, noinline key: ((item: T) -> Any)? = null,
                                   crossinline itemContent: @Composable (item: T) -> Unit) {
    for (item in items) item { itemContent(item) }
}

/**
 * Keys and userScrollEnabled are ignored here, unlike Compose, where keys keep item identity and
 * the grid scrolls.
 */
@Composable
fun LazyVerticalGrid(
    columns: GridCells, modifier: Modifier = Modifier, verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start, userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) {
    val scope = LazyGridScope().apply(content)
    val count = (columns as GridCells.Fixed).count
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        for (row in scope.cells.chunked(count)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
                for (cell in row) Box(modifier = Modifier.weight(1f)) { cell() }
                repeat(count - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
