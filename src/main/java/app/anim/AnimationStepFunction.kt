/*
 * Runs one frame of an animation: kind 0 forwards the change since the previous frame through
 * SpringAnimations.stepAnimation, while any other kind clamps the value to target and passes the
 * change to decay.a itself. lastValue is shared with the caller, which reads it after the run to
 * work out how much offset is left.
 */
package app.anim

import app.flow.j2_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import x.i_2

// Kind 0 is the frame step of animateSpring, any other kind that of animateDecay.
class AnimationStepFunction(
    val target: Float,
    val lastValue: Ref.FloatRef,
    val decay: j2_2,
    val onUpdate: (Float) -> Unit,
    val kind: Int
) : Function1<i_2, Unit> {
    override fun invoke(p1: i_2) {
        val frame = p1
        when (kind) {
            0 -> {
                val state = frame.e
                // Once the magnitude reaches |target|, the value is capped at target. For example,
                // with target 100, a state of 120 and lastValue 70, the step gets 30, frame.a() is
                // called and lastValue becomes 100.
                if (abs((state.value as Number).toFloat()) >= abs(target)) {
                    val targetValue = SpringAnimations.clampToLimit((state.value as Number).toFloat(), target)
                    SpringAnimations.stepAnimation(frame, decay, onUpdate, targetValue - lastValue.element)
                    frame.a()
                    lastValue.element = targetValue
                } else {
                    SpringAnimations.stepAnimation(
                        frame,
                        decay,
                        onUpdate,
                        (state.value as Number).toFloat() - lastValue.element
                    )
                    lastValue.element = (state.value as Number).toFloat()
                }
            }
            else -> {
                val targetValue = SpringAnimations.clampToLimit((frame.e.value as Number).toFloat(), target)
                val delta = targetValue - lastValue.element
                val velocity = try {
                    decay.a(delta)
                } catch (exc: CancellationException) {
                    frame.a()
                    0f
                }
                onUpdate(velocity)
                // frame.a() is called when decay.a consumed more than 0.5 away from the requested
                // delta, or when the value was clamped. For example, a delta of 20 with 19
                // consumed triggers it.
                if (abs(delta - velocity) > 0.5f || targetValue != (frame.e.value as Number).toFloat()) {
                    frame.a()
                }
                // lastValue grows only by what decay.a consumed, so any part it did not consume
                // stays in the caller's a1 - current.element.
                lastValue.element += velocity
            }
        }
    }
}
