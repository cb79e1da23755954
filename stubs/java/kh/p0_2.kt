// Stand-in for kotlinx.coroutines.flow's SharingStarted companion under its obfuscated name: a and b are
// the Eagerly and Lazily singletons, a(kind) picks a strategy (0 Eagerly, 1 Lazily, else
// WhileSubscribed()); all hand on to the real kotlinx strategies.
package kh

import kotlinx.coroutines.flow.SharingStarted

object p0_2 {
    @JvmField val a: SharingStarted = SharingStarted.Eagerly
    @JvmField val b: SharingStarted = SharingStarted.Lazily

    @JvmStatic
    fun a(kind: Int): SharingStarted = when (kind) {
        0 -> a
        1 -> b
        else -> SharingStarted.WhileSubscribed()
    }
}
