/*
 * Runs the same two-resume state machine as ReceiverCreateLambda, but on SuspendLambdaBase with
 * only a completion, so no context element is stored here. block receives receiver and this
 * continuation, and its later result is returned unchanged once it has been checked for failure.
 */
package app.coroutine

import app.chat.util.ChatUtils
import app.core.Continuation2
import app.task.SuspendLambdaBase

class ReceiverSuspendLambda(
    completion: Continuation2,
    val receiver: Continuation2,
    val block: Function2<Any?, Continuation2, Any?>
) : SuspendLambdaBase(completion) {

    // 0 – блок ещё не запущен, 1 – ждём результат, 2 – завершено
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                ChatUtils.throwIfFailed(result)
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                ChatUtils.throwIfFailed(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
