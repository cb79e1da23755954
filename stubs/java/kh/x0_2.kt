// Stand-in for kotlinx.coroutines.flow.StateFlowImpl under its obfuscated name: hands on to a real
// kotlinx MutableStateFlow; j sets the value, k is its update(expected, new).
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class x0_2(val flow: MutableStateFlow<Any?>) : f0_2, MutableStateFlow<Any?> by flow {
    fun j(value: Any?) {
        flow.value = value
    }

    // A null expected value sets unconditionally, as the library's updateState(null, new) does.
    fun k(expected: Any?, value: Any?): Boolean {
        if (expected == null) {
            flow.value = value
            return true
        }
        return flow.compareAndSet(expected, value)
    }
}
