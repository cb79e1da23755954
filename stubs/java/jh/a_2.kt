// Stand-in for kotlinx.coroutines.channels.BufferOverflow's constants under their obfuscated name: the real values.
package jh

import kotlinx.coroutines.channels.BufferOverflow

object a_2 {
    @JvmField val SUSPEND = BufferOverflow.SUSPEND
    @JvmField val DROP_OLDEST = BufferOverflow.DROP_OLDEST
    @JvmField val DROP_LATEST = BufferOverflow.DROP_LATEST
}
