// Stand-in for the coroutine Compose animation launches to run a transition (obfuscated c1.g_2): no
// animation, the transition is at its target at once, so the coroutine has nothing to wait for.
package c1

import kotlinx.coroutines.CoroutineScope

class g_2(@JvmField val transition: x.q1_2?, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
