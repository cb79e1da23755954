/*
 * Holds three configuration parts and runs an animation with them. a() goes through d and c: c
 * wraps this instance, the target and the callback in o_2, then runs it with f0_2.H on dispatcher.
 * equals and hashCode compare only the three constructor values. The companion's animateToTarget
 * picks decaySpec or velocityDecay for a run, depending on a magnitude test.
 */
package app.anim

import app.sessions.r_2
import app.flow.e1_2
import app.flow.e3_2
import app.flow.j2_2
import app.flow.m2_2
import app.flow.o_2
import app.flow.s2_2
import app.flow.u3_2
import app.dispatch.f0_2
import app.dispatch3.o0_2
import x.b1
import x.d_2
import x.l
import x.u_2

class SpringAnimation(
    val dampingConfig: DampingConfig,
    val decaySpec: u_2,
    val velocityDecay: b1
) : e1_2 {
    val dispatcher: m2_2 = s2_2.c

    override suspend fun a(e3: e3_2, f: Float): Float =
        d(e3, f, u3_2.a)

    /**
     * The result of f0_2.H is cast to AnimationResult, so the block run there has to produce one.
     */
    suspend fun c(j2: j2_2, target: Float, a1: Function1<Float, Unit>): Any? {
        val self = o_2(this, target, a1, j2, null)
        val result = f0_2.H(dispatcher, self) as AnimationResult
        // The callback always receives 0f after the run returns normally, and this happens after
        // every other update.
        a1.invoke(0f)
        return result
    }

    suspend fun d(e3: e3_2, f: Float, r: r_2): Float {
        val result = c(e3, f, r) as AnimationResult
        val reason = result.remainingOffset
        val returnValue = result.animationState
        // A remaining offset of exactly 0f returns 0f without reading animationState. Any nonzero
        // remainder, even 0.01f, returns animationState.a() as a Float.
        return if (reason != 0f) {
            (returnValue.a() as Number).toFloat()
        } else {
            0f
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is SpringAnimation &&
            other.velocityDecay == velocityDecay &&
            other.decaySpec == decaySpec &&
            other.dampingConfig == dampingConfig
        ) {
            return true
        }
        return false
    }

    /**
     * This mixes the same three fields that equals compares, so instances that are equal also get
     * equal hash codes.
     */
    override fun hashCode(): Int =
        (velocityDecay.hashCode() * 31 + decaySpec.hashCode()) * 31 + dampingConfig.hashCode()

    companion object {
        suspend fun animateToTarget(
            h: SpringAnimation,
            j2: j2_2,
            startValue: Float,
            targetValue: Float,
            dispatchValue: FloatDecrementFunction
        ): Any? {
            // If either value is zero, no animation runs and the d_2.b result is returned
            // directly.
            if (Math.abs(startValue) == 0.0f || Math.abs(targetValue) == 0.0f) {
                return d_2.b(startValue, targetValue, 28)
            }
            // The magnitude that o0_2 computes over decaySpec.a, going from 0 to targetValue, is
            // compared with |startValue|. If it is at least as large, decaySpec drives the run;
            // otherwise velocityDecay does.
            val exceedsTarget =
                Math.abs((o0_2(h.decaySpec.a, 5).y(l(0.0f), l(targetValue)) as l).a) >= Math.abs(startValue)
            val result = if (exceedsTarget) {
                yc.c_2(h.decaySpec, 5).c(j2, startValue, targetValue, dispatchValue)
            } else {
                l8.i_2(h.velocityDecay, 7).c(j2, startValue, targetValue, dispatchValue)
            }
            return (result as AnimationResult).animationState
        }
    }
}
