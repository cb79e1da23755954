package app.anim

import kotlin.jvm.internal.Ref

// Both kinds subtract the value from the offset and report the new offset.
class FloatDecrementFunction(
    val offset: Ref.FloatRef,
    val callback: (Float) -> Unit,
    val kind: Int
) : Function1<Float, Unit> {
    /**
     * E.g. offset 10 and value 3 sets the offset to 7 and reports 7.
     */
    override fun invoke(value: Float) {
        val ref = offset
        ref.element = ref.element - value
        callback(ref.element)
    }
}
