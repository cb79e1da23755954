/*
 * A suspend lambda with two bodies picked by kind, run on the o2.n0_2 receiver passed to invoke.
 * Each invoke makes a fresh instance with create, storing the receiver in scope, and starts it
 * with invokeSuspend; label records where a resumed body continues. Kind 0 keeps calling scope.c
 * with o2.o_2.Main and never completes on its own. Kind 1 first waits on t3_2.c and calls a() on
 * the change it gets, then consumes every later event until no change in an event has d set.
 */
package app.workout3

import app.flow.t3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TimerCoroutine(
    arity: Int,
    completion: Continuation<Any?>?,
    val kind: Int,
) : og.i_2(arity, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                val coroutine = TimerCoroutine(2, completion as Continuation<Any?>, 0)
                coroutine.scope = value
                coroutine as Continuation<Unit>
            }
            else -> {
                val coroutine = TimerCoroutine(2, completion as Continuation<Any?>, 1)
                coroutine.scope = value
                coroutine as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val scope = p1 as o2.n0_2
        val completion = p2 as Continuation<*>
        when (kind) {
            0 -> {
                // This body only ever leaves by suspending
                (create(scope, completion) as TimerCoroutine).invokeSuspend(Unit)
                return COROUTINE_SUSPENDED
            }
            else -> return (create(scope, completion) as TimerCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = this.scope as o2.n0_2
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                // Only labels 0 and 1 are valid: 0 for the first run, and 1 when resumed after a
                // suspension.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ei.a_2.P(result)
                // The loop repeats only when scope.c returns a value at once instead of
                // suspending, so each such event is dropped and the next one awaited.
                do {
                    this.scope = scope
                    this.label = 1
                } while (scope.c(o2.o_2.Main, this) !== suspended)
                return suspended
            }
            else -> {
                val scope = this.scope as o2.n0_2
                val suspended = COROUTINE_SUSPENDED
                var current = result
                val label = this.label
                // Label 0 starts at the t3_2.c wait, 1 resumes with its result, and 2 resumes
                // inside the event loop; any other label throws.
                if (label != 2) {
                    if (label == 0) {
                        ei.a_2.P(current)
                        this.scope = scope
                        this.label = 1
                        current = t3_2.c(scope, this, 2)
                        if (current === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        ei.a_2.P(current)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    (current as o2.w_2).a()
                    this.scope = scope
                    this.label = 2
                    current = scope.c(o2.o_2.Main, this)
                    if (current === suspended) {
                        return suspended
                    }
                } else {
                    ei.a_2.P(current)
                }
                // Consume every change until no pointer is pressed any more
                while (true) {
                    val event = current as o2.n_2
                    @Suppress("UNCHECKED_CAST")
                    val changes = event.a as Iterable<o2.w_2>
                    for (change in changes) {
                        change.a()
                    }
                    if (!changes.any { it.d }) {
                        return Unit
                    }
                    this.scope = scope
                    this.label = 2
                    current = scope.c(o2.o_2.Main, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
            }
        }
    }
}
