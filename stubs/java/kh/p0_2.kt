// Stand-in for kotlinx.coroutines.flow.SharingStarted's companion under its obfuscated name: a is
// the library's Eagerly, and a(mask) its WhileSubscribed() called with default arguments.
package kh

import kotlinx.coroutines.flow.SharingStarted

object p0_2 {
    @JvmField
    val a: Started = Started()

    class Started : SharingStarted by SharingStarted.Eagerly {
        operator fun invoke(mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
    }
}
