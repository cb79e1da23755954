/*
 * Runs a receiver-taking block as a two-resume continuation on ContinuationWithContext. The first
 * resume rejects a failed result, then calls block with receiver and this continuation. The second
 * resume rejects a failure again and hands back the result.
 */
package app.coroutine

import app.chat.util.ChatUtils
import app.core.ContextElement
import app.core.Continuation2
import app.task.ContinuationWithContext

class ReceiverCreateLambda(
    completion: Continuation2, context: ContextElement,
    val block: Function2<Any?, Continuation2, Any?>,
    val receiver: Continuation2
) : ContinuationWithContext(completion, context) {

    // 0 – блок ещё не запущен, 1 – ждём результат, 2 – завершено
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // label advances before block runs, so a resume that arrives while block is
                // running, or after it, lands in the result branch and does not start block a
                // second time.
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
