// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl under its obfuscated name: hands on to a real
// kotlinx MutableSharedFlow; q is its tryEmit.
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class l0_2(val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow {
    fun q(value: Any?): Boolean = flow.tryEmit(value)
}
