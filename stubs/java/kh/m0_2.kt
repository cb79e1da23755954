// Stand-in for kotlinx.coroutines.flow's StateFlowKt facade under its obfuscated name.
package kh

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn

object m0_2 {
    // MutableStateFlow(value): a real kotlinx state flow.
    @JvmStatic
    fun b(value: Any?): x0_2 = x0_2(MutableStateFlow(value))

    // MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow): a real kotlinx shared flow;
    // a null overflow is the library's default, SUSPEND.
    @JvmStatic
    fun a(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?): l0_2 =
        l0_2(MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND))

    // stateIn(scope, started, initialValue): the real kotlinx stateIn, as a read-only view.
    @JvmStatic
    fun n(flow: kotlinx.coroutines.flow.Flow<Any?>, scope: kotlinx.coroutines.CoroutineScope, started: kotlinx.coroutines.flow.SharingStarted, initial: Any?): h0_2 =
        h0_2(flow.stateIn(scope, started, initial))
}
