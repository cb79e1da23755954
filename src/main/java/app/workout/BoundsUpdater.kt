/*
 * Writes layout values into an Achievement, picked by kind: 0 sets contentHeight to spacing plus
 * the low 32 bits of the argument's a as an integer; any other kind reads the low 32 bits of R(0L)
 * as float bits for viewportTop, then adds r()'s low 32 bits as an integer for viewportBottom.
 */
package app.workout

class BoundsUpdater(
    val bounds: Achievement,
    val kind: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (this.kind) {
            0 -> {
                // With a = 0x1_0000_0040, the mask keeps only 0x40, so contentHeight becomes
                // spacing + 64.
                val t1 = (p1 as r3.l).a and 0xFFFFFFFFL
                this.bounds.contentHeight = this.bounds.spacing + t1.toInt().toFloat()
            }

            else -> {
                val bounds = p1 as s2.u_2
                val vi = bounds.R(0L).toInt()
                this.bounds.viewportTop = java.lang.Float.intBitsToFloat(vi)

                this.bounds.viewportBottom =
                    java.lang.Float.intBitsToFloat((bounds.R(0L) and 0xFFFFFFFFL).toInt()) +
                            (bounds.r() and 0xFFFFFFFFL).toInt().toFloat()
            }
        }
        return Unit
    }
}
