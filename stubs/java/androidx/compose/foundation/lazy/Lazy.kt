// Stand-in for Jetpack Compose's lazy lists (androidx.compose.foundation.lazy): every item is
// composed (no virtualisation) into a LinearLayout inside a ScrollView.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.gravityOf
import androidx.compose.ui.with
import g1.StandInNode.Kind
import g1.t_2

interface LazyItemScope

private object ItemScope : LazyItemScope

class LazyListScope internal constructor() {
    internal val items = ArrayList<Triple<Int, ((Int) -> Any)?, @Composable LazyItemScope.(Int) -> Unit>>()

    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) {
        items.add(Triple(1, key?.let { k -> { _: Int -> k } }, { _ -> content() }))
    }

    fun items(count: Int, key: ((index: Int) -> Any)? = null, contentType: (index: Int) -> Any? = { null },
              itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        items.add(Triple(count, key, itemContent))
    }

    internal fun compose(composer: t_2) {
        for ((count, key, content) in items) for (i in 0 until count) {
            composer.a0(-2, key?.invoke(i) ?: i)
            ItemScope.content(i)
            composer.endMovableGroup()
        }
    }
}

inline fun <T> LazyListScope.items(items: List<T>, noinline key: ((item: T) -> Any)? = null,
                                   crossinline contentType: (item: T) -> Any? = { null },
                                   crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit) =
    items(items.size, if (key != null) { i: Int -> key(items[i]) } else null) { itemContent(items[it]) }

inline fun <T> LazyListScope.itemsIndexed(items: List<T>, noinline key: ((index: Int, item: T) -> Any)? = null,
                                          crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
                                          crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit) =
    items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null) { itemContent(it, items[it]) }

class LazyListLayoutInfo(val totalItemsCount: Int, val visibleItemsInfo: List<Any> = emptyList())

/**
 * firstVisibleItemScrollOffset is ignored. LazyColumn and LazyRow never read this state, so unlike
 * in Compose it neither follows nor drives scrolling.
 */
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    private val index = androidx.compose.runtime.mutableStateOf(firstVisibleItemIndex)
    val firstVisibleItemIndex: Int get() = index.value
    /**
     * This always reports zero items and none visible, unlike Compose, which reports the list as
     * laid out.
     */
    val layoutInfo: LazyListLayoutInfo get() = LazyListLayoutInfo(0)
    val isScrollInProgress: Boolean get() = false
    /**
     * This only records the index. The offset is ignored, nothing scrolls, and animateScrollToItem
     * does not animate.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) { this.index.value = index }
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) { this.index.value = index }
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    androidx.compose.runtime.remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

private fun list(kind: Kind, modifier: Modifier, contentPadding: PaddingValues, gravity: Int, content: LazyListScope.() -> Unit) {
    val composer = t_2.composing()
    val scope = LazyListScope().apply(content)
    val full = modifier.with(u1.StandInPadding(contentPadding.start, contentPadding.top, contentPadding.end, contentPadding.bottom))
    g1.StandInText.container(composer, kind, full, gravity) { scope.compose(composer) }
}

/**
 * reverseLayout, verticalArrangement, flingBehavior and userScrollEnabled are ignored here, unlike
 * Compose.
 */
@Composable
fun LazyColumn(
    modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(), reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top, horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: Any? = null, userScrollEnabled: Boolean = true, content: LazyListScope.() -> Unit,
) = list(Kind.LAZY_COLUMN, modifier, contentPadding, gravityOf(horizontalAlignment), content)

@Composable
fun LazyRow(
    modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(), reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start, verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: Any? = null, userScrollEnabled: Boolean = true, content: LazyListScope.() -> Unit,
) = list(Kind.LAZY_ROW, modifier, contentPadding, gravityOf(verticalAlignment), content)
