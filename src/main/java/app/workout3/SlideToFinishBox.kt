/*
 * Draws the slide-to-finish track: a label that fades as the knob advances, and a knob carrying a
 * stop icon and a finish label that follows dragOffset. The maximum knob travel comes from
 * scope.b() less the knob width and both paddings, converted by density.X. The KnobOffset
 * placement function and the KnobPointerHandler are both kept across calls and rebuilt only when
 * their inputs change. While finished is true, the knob sits at the end of the track whatever the
 * drag.
 */
package app.workout3

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui2.b2_2
import ui.layout.c2_2
import app.run.db.n1_2
import app.run.db.w2
import java.util.ArrayList
import localization.Strings
import v2.h1_2
import yb.a2_2

class SlideToFinishBox(
    val size: Float,
    val padding: Float,
    val finished: Boolean,
    val onSlide: Function1<Any?, Any?>,
    val onFinish: Function0<Any?>,
    val dragOffset: g1.e1_2,
) : wg.f_2 {

    @Suppress("UNCHECKED_CAST")
    override fun a(o1: Any?, o3: Any?, o4: Any?): Any? {
        val scope = o1 as f0.v_2
        val composer = o3 as g1.t_2
        var changed = o4 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val density = composer.k(h1_2.h) as r3.c_2
            val padding = this.padding
            val doublePadding = padding * 2
            // The knob is the track size less the padding on both sides; for example, size 56 with
            // padding 4 gives a knob 48 wide.
            val knobWidth = size - doublePadding
            var maxOffset = density.X(scope.b() - knobWidth - doublePadding)
            // maxOffset is floored at 1, so offset / maxOffset below never divides by zero or by a
            // negative number on a narrow track.
            if (maxOffset < 1.0f) {
                maxOffset = 1.0f
            }
            val finished = this.finished
            val dragOffset = this.dragOffset
            // While finished, the offset jumps to maxOffset, so progress is 1 and the label is
            // fully faded. Otherwise the stored drag is passed through ck.g_2.k with bounds 0 and
            // maxOffset.
            val offset = if (finished) maxOffset else ck.g_2.k(dragOffset.h(), 0.0f, maxOffset)
            val progress = offset / maxOffset
            val label = Strings.text("slide_to_finish")
            val fontSize = ck.y_2.t(13.5)
            val fontWeight = j3.t_2.g
            val baseColor = (composer.k(d1.r0_2.a) as d1.q0_2).s
            // The label fades out while the knob moves over it
            val textColor = b2.v_2.b(ck.g_2.k(1.0f - progress / 0.6f, 0.0f, 1.0f), baseColor)
            val textStyle = f3.q0_2(textColor, fontSize, fontWeight, 0L, 3, 0L, null, 16744440)
            val autoSize = n0.e_2(ck.y_2.u(10), ck.y_2.t(13.5), ck.y_2.t(0.25))
            val centerStart = u1.c_2.e
            val boxScope = f0.u_2.a
            val modifier = u1.o_2.a
            n0.n0_2.b(label, f0.d_2.C(boxScope.a(modifier, centerStart), knobWidth + doublePadding, 0.0f, doublePadding, 0.0f, 10), textStyle, 0, false, 1, 0, autoSize, composer, 1572864, 440)
            // KnobOffset uses this animated value whenever dragOffset is not above 0 or finished
            // is true, so a released knob glides instead of jumping.
            val animatedOffset: w2 = x.e_2.a(offset, null, "knob", composer, 3072, 22)
            val knobAlign = boxScope.a(modifier, u1.c_2.d)
            val offsetInvalid = composer.g(density) or composer.h(finished) or composer.d(offset) or composer.g(animatedOffset)
            var offsetBlock = composer.Q()
            val empty = g1.o_2.a
            if (offsetInvalid || offsetBlock === empty) {
                offsetBlock = KnobOffset(density, finished, offset, padding, dragOffset, animatedOffset)
                composer.m0(offsetBlock)
            }
            val knobModifier = z.n_2.f(c2_2.k(f0.d_2.u(knobAlign, offsetBlock as Function1<r3.c_2, r3.j_2>), knobWidth), a2_2.C(composer), m0.e_2.a)
            val handlerInvalid = composer.h(finished) or composer.d(maxOffset) or composer.g(onSlide) or composer.g(onFinish)
            var dragHandler = composer.Q()
            // The handler is rebuilt when finished, maxOffset, onSlide or onFinish changes, or
            // when the slot holds the g1.o_2.a marker.
            if (handlerInvalid || dragHandler === empty) {
                dragHandler = KnobPointerHandler(finished, maxOffset, onSlide, onFinish, dragOffset)
                composer.m0(dragHandler)
            }
            val boxModifier = o2.k0_2.a(knobModifier, finished, dragHandler as PointerInputEventHandler)
            val measurePolicy = f0.q_2.d(u1.c_2.a, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap: n1_2 = composer.m()
            val materialized = u1.a_2.c(composer, boxModifier)
            val factory = u2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.p0()
            }
            g1.u_2.D(composer, measurePolicy, u2.g_2.f)
            g1.u_2.D(composer, localMap, u2.g_2.e)
            g1.u_2.v(composer, compositeKeyHash, u2.g_2.g)
            g1.u_2.z(composer, u2.g_2.h)
            g1.u_2.D(composer, materialized, u2.g_2.d)
            // Build the stop icon once and cache it
            var stopIcon = q7.a_2.c
            if (stopIcon == null) {
                val builder = h2.e_2("Filled.Stop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = h2.i0_2.a
                val fill = b2.v0_2(b2.v_2.b)
                val pathNodes = ArrayList<Any>(32)
                pathNodes.add(h2.o_2(6.0f, 6.0f))
                pathNodes.add(h2.u_2(12.0f))
                pathNodes.add(h2.a0_2(12.0f))
                pathNodes.add(h2.m_2(6.0f))
                pathNodes.add(h2.k_2.c)
                h2.e_2.a(builder, pathNodes, fill)
                stopIcon = builder.b()
                q7.a_2.c = stopIcon
            }
            val finishLabel = Strings.text("finish")
            val white = b2.v_2.c
            b2_2.b(stopIcon, finishLabel, c2_2.k(boxScope.a(modifier, centerStart), 20.0f), white, composer, 3072, 0)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
