/*
 * TimedPageLoader stores a value computed from the achievement, day pair and timeout on the task
 * scope. It then starts the scope's animation with an action handler and a task runner built from
 * the same objects. SelectionRangeUpdater looks up a selection range for the text in the service's
 * context and maps both ends through an OffsetTranslator. It sends the result to the
 * SelectionManager only when the range changed and the manager still shows the same text and
 * mapping.
 */
package app.flow

import app.input.OffsetTranslator
import app.selection.SelectionLookupTask
import app.selection.SelectionManager
import app.selection.SelectionRequest
import app.selection.SelectionService
import app.text.RangeMath
import app.text.RangeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class TimedPageLoader(
    private val taskScope: TaskScope,
    private val achievement: Achievement,
    private val levelDayPair: LevelDayPair,
    private val timeoutMs: Long,
    private val job: Job
) {
    suspend fun run(actionScope: ActionScope) {
        taskScope.value = Achievement.computeValue(achievement, levelDayPair, timeoutMs)

        val actionHandler = ActionHandler(achievement, taskScope, job, actionScope)
        val taskRunner = TaskRunner(achievement, taskScope, levelDayPair, 0)
        taskScope.animate(actionHandler, taskRunner)
    }
}

class SelectionRangeUpdater(
    private val service: SelectionService,
    private val text: String,
    private val range: Long,
    private val previous: RangeValue,
    private val manager: SelectionManager,
    private val mapping: OffsetTranslator
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Only a non-empty text with a non-collapsed range is looked up
        val result = if (text.length != 0 && !RangeValue.isCollapsed(range)) {
            val request = SelectionRequest(range, text, null, service)
            withContext(service.context, SelectionLookupTask(service, request, null)) as RangeValue?
        } else {
            null
        }
        // A null result comes from an empty text, a collapsed range or a lookup that found
        // nothing, and it leaves the manager untouched.
        if (result != null) {
            // The packed value holds the start in the high half and the end in the low half
            val packed = result.packed
            // Each end is mapped separately and packed again: a start of 3 and an end of 7 that
            // map to 5 and 9 give a new packed range of 5 to 9.
            val mapped = RangeMath.pack(
                mapping.map((packed shr 32).toInt()),
                mapping.map((packed and 0xffffffffL).toInt())
            )
            // Checking the manager's current text and mapping again drops a result that went stale
            // while the lookup was suspended.
            if (!RangeValue.matches(previous, mapped) &&
                manager.currentValue().content.text == text &&
                mapping === manager.mapping
            ) {
                manager.onChange.invoke(SelectionManager.createValue(manager.currentValue().content, mapped))
                manager.lastRange = RangeValue(mapped)
            }
        }
    }
}
