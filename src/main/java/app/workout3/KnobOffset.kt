package app.workout3

import app.run.db.e1_2
import app.run.db.w2

/**
 * Places the knob at x = padding + offset in whole pixels, with y always 0.
 */
class KnobOffset(
    val density: r3.c_2,
    val finished: Boolean,
    val targetOffset: Float,
    val padding: Float,
    val dragOffset: e1_2,
    val animatedOffset: w2,
) : Function1<r3.c_2, r3.j_2> {

    override fun invoke(p1: r3.c_2): r3.j_2 {
        // Padding is converted to pixels and truncated before the offset is added.
        val paddingPx = density.X(padding).toInt()
        // Follow the finger directly while dragging, otherwise use the animated position
        val offset = if (dragOffset.h() > 0.0f && !finished) targetOffset else (animatedOffset.value as Number).toFloat()
        // x in the high 32 bits, y = 0 in the low ones
        return r3.j_2(((paddingPx + offset.toInt()).toLong() shl 32) or (0L and 0xffffffffL))
    }
}
