/*
 * Holds the saved locals and the resume label of a suspended call to b0.c2_2.b, which is
 * re-entered with this object on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlingStateMachine(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var machine: b0.c2_2? = null
    var tracker: kotlin.jvm.internal.y_2<Any?>? = null
    var scrollState: kotlin.jvm.internal.v_2? = null
    var target: b0.i3_2? = null
    var animation: kotlin.jvm.internal.y_2<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of label, keeping its lower bits, before handing this object back to
        // b0.c2_2.b.
        label = label or Int.MIN_VALUE
        return b0.c2_2.b(null, null, null, null, null, 0L, this)
    }
}
