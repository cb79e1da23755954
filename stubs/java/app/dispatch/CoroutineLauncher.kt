// Stand-in for kotlinx.coroutines' launch under the renamed facade app.dispatch.CoroutineLauncher
// (launch, and start as Java callers name it): the same as app.dispatch.f0_2.y.
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job = Coroutines.launch(scope, context, block, mask)

    @JvmStatic
    fun start(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job = Coroutines.launch(scope, context, block, mask)
}
