// Stand-in for Jetpack Compose's StateFlow.collectAsState under the name app.state.FlowStates: a
// remembered state that follows the flow while it stays in the composition.
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object FlowStates {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private class Collector(val flow: StateFlow<*>, val state: app.run.db.i1_2, val job: Job) : g1.StandInForgettable {
        override fun forget() = job.cancel()
    }

    @JvmStatic fun collectAsState(flow: StateFlow<*>, composer: g1.t_2): app.run.db.i1_2 {
        val old = composer.Q()
        if (old is Collector && old.flow === flow) {
            old.state.value = flow.value
            return old.state
        }
        val state = app.run.db.i1_2(flow.value)
        composer.m0(Collector(flow, state, scope.launch { flow.collect { state.value = it } }))
        return state
    }
}
