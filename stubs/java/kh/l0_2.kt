// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl under its obfuscated name: hands on to a real
// kotlinx MutableSharedFlow; q is its tryEmit, d its suspending emit.
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class l0_2(val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow, g_2 {
    fun q(value: Any?): Boolean = flow.tryEmit(value)

    @Suppress("UNCHECKED_CAST")
    fun d(value: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val emit: suspend (Any?) -> Unit = { flow.emit(it) }
        return (emit as (Any?, kotlin.coroutines.Continuation<Any?>) -> Any?)(value, continuation)
    }
}
