/*
 * Runs sessions one after another off the owner's channel: a FlowStart opens a session, each
 * following FlowEntry goes to the owner's collector, and a FlowStop or FlowCancel closes it. Each
 * session has one Ref shared by run and collect, so when runSession returns, run reads the event
 * that ended it and calls onStop or onCancel.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException

class FlowRunner(private val owner: FlowOwner) {

    // Passes each update to the collector until a stop or cancel event arrives.
    private suspend fun collect(event: Ref, collector: (FlowEntry) -> Unit) {
        while (true) {
            val current = event.value
            if (current is FlowStop || current is FlowCancel) {
                return
            }

            val entry = current as? FlowEntry
            if (entry != null) {
                collector(entry)
            }
            event.value = owner.channel?.receive()
        }
    }

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val message = Ref()
            message.value = owner.channel?.receive()
            val start = message.value
            // Any message other than FlowStart that arrives between sessions is dropped.
            if (start !is FlowStart) {
                continue
            }
            owner.onStart(start)
            try {
                owner.runSession { collector -> collect(message, collector) }
                val end = message.value
                if (end is FlowStop) {
                    owner.onStop(end)
                } else if (end is FlowCancel) {
                    owner.onCancel()
                }
            } catch (e: CancellationException) {
                owner.onCancel()
            }
        }
    }

    internal class Ref {
        var value: Any? = null
    }
}
