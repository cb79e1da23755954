// Stand-in for kotlinx.coroutines.flow's StateFlowKt facade under its obfuscated name.
package kh

import kotlinx.coroutines.flow.MutableStateFlow

object m0_2 {
    // MutableStateFlow(value): a real kotlinx state flow.
    @JvmStatic
    fun b(value: Any?): x0_2 = x0_2(MutableStateFlow(value))
}
