/*
 * Suspend lambda that packs a fling velocity into one long and passes it with owner.g0 to
 * b0.s2_2.a. When that call suspends, it returns COROUTINE_SUSPENDED and is later resumed at label
 * 1. invoke builds a fresh copy for the given continuation and starts it, so every run gets its
 * own label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class VelocityFlingAction(
    val owner: b0.b3_2,
    val velocityX: Float,
    val velocityY: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            // Any label other than 0 or 1 means the coroutine was resumed before it was started.
            if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val machine = owner.g0
            // Both components packed into one long, x in the high 32 bits.
            val velocity = (velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xFFFFFFFFL)
            // label is set before the call so that a later resume takes the first branch, rethrows
            // any failure and finishes with Unit.
            label = 1
            if (b0.s2_2.a(machine, velocity, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        VelocityFlingAction(owner, velocityX, velocityY, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as VelocityFlingAction).invokeSuspend(Result.success(Unit))
}
