/*
 * A suspend block that does nothing until step is raised above 0, and then collapses the top app
 * bar.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class ProfileRefreshCoroutine(

	private val kind: Int,

	private val listState: LazyListState,

	private val scrollBehavior: TopAppBarScrollBehavior,

	) : suspend (CoroutineScope) -> Unit {
		var step: Int = 0

		override suspend fun invoke(scope: CoroutineScope) {
			// Nothing happens while step is still 0.
			if (step != 0) {
				if (step == 1) {
					// Moving to 2 before scrolling means step 1 scrolls once, to item 3 for kind 0
					// and to item 4 otherwise; later runs only collapse the bar.
					this.step = 2
					listState.animateScrollToItem(if (kind == 0) 3 else 4)
				}
				val topBarState = scrollBehavior.state
				topBarState.heightOffset = topBarState.heightOffsetLimit
			}
		}
}
