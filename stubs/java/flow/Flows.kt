// Stand-in for kotlinx.coroutines.flow under the names the day screen's view model uses: Flows
// (MutableStateFlow() and stateIn()), MutableStateFlow, ReadonlyStateFlow (a read-only view of a
// state flow, its source) and SharingModes (SharingStarted); each hands on to the real kotlinx flow.
package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadonlyStateFlow<T>(@JvmField val source: StateFlow<T>) : StateFlow<T> by source

object Flows {
    @JvmStatic
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> stateIn(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: T): ReadonlyStateFlow<T> =
        ReadonlyStateFlow((flow as Flow<T>).stateIn(scope, started, initial))
}

object SharingModes {
    /** WhileSubscribed() called with its default arguments (mask: the defaulted ones), as kh.p0_2.a(mask). */
    @JvmStatic
    fun create(mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
}
