// Stand-in for kotlinx.coroutines' CoroutineScope under its obfuscated name: j() is its coroutine
// context. launch (f0_2.y) runs a scope of this kind on the real kotlinx machinery.
package app.dispatch

import kotlin.coroutines.CoroutineContext

interface c0_2 {
    fun j(): CoroutineContext
}
