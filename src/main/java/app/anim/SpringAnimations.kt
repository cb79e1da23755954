/*
 * Shared helpers for AnimationStepFunction. animateSpring and animateDecay each create a fresh
 * FloatRef and a step function of their kind, hand them to d_2 to run, and then report a1 minus
 * the amount consumed as the remaining offset. stepAnimation and clampToLimit are what each frame
 * calls.
 */
package app.anim

import app.flow.j2_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import x.b1
import x.d_2
import x.i_2
import x.k_2
import x.u_2

object SpringAnimations {
    val springStiffness: Float = 400.0f

    suspend fun animateSpring(
        j2: j2_2,
        a1: Float,
        b: k_2,
        u: u_2,
        c: Function1<Float, Unit>
    ): Any? {
        var current = Ref.FloatRef()
        val c2 = (b.a() as Number).toFloat() != 0.0f
        val invokeFunction = AnimationStepFunction(a1, current, j2, c, 0)
        d_2.e(b, u, c2, invokeFunction)
        return AnimationResult(a1 - current.element, b)
    }

    suspend fun animateDecay(
        j2: j2_2,
        a1: Float,
        f: Float,
        c: k_2,
        b: b1,
        c_: Function1<Float, Unit>
    ): Any? {
        var current = Ref.FloatRef()
        // limit is read before d_2.g runs, so the final value is clamped against the starting
        // value.
        val limit = (c.a() as Number).toFloat()
        var current2 = a1
        val shouldAnimate = (c.a() as Number).toFloat() != 0.0f
        val invokeFunction = AnimationStepFunction(f, current, j2, c_, 1)
        d_2.g(c, current2, b, shouldAnimate, invokeFunction)
        val clamped = clampToLimit((c.a() as Number).toFloat(), limit)
        val remaining = a1 - current.element
        val offset = d_2.j(c, 0.0f, clamped, 29)
        return AnimationResult(remaining, offset)
    }

    fun stepAnimation(i_: i_2, j2: j2_2, c_: Function1<Float, Unit>, f: Float) {
        val exc = try {
            j2.a(f)
        } catch (exc: CancellationException) {
            i_.a()
            0f
        }
        c_.invoke(exc)
        // For example, a request of 10 with 9 consumed differs by 1, which is more than 0.5, so
        // i_.a() is called.
        if (Math.abs(f - exc) > 0.5f) {
            i_.a()
        }
    }

    fun clampToLimit(f: Float, f1: Float): Float {
        // A zero limit always gives 0. A positive limit caps from above, so (120, 100) gives 100
        // and (-50, 100) stays -50. A negative limit caps from below, so (-120, -100) gives -100.
        if (f1 == 0.0f) {
            return 0.0f
        }
        return if (if (f1 > 0.0f) f > f1 else f < f1) f1 else f
    }
}
