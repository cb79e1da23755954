// Stand-in for lifecycle-runtime-compose (androidx.lifecycle.compose): collectAsStateWithLifecycle
// follows the flow while the composable stays in the composition, as the stand-in's collectAsState does.
package androidx.lifecycle.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

fun <T> StateFlow<T>.collectAsStateWithLifecycle(lifecycleOwner: Any? = null, minActiveState: Any? = null): State<T> =
    collectAsState()

fun <T : R, R> Flow<T>.collectAsStateWithLifecycle(initialValue: R, lifecycleOwner: Any? = null, minActiveState: Any? = null): State<R> =
    collectAsState(initialValue)
