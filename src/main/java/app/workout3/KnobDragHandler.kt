/*
 * Serves two uses, picked by kind, which the chosen constructor fixes. Kind 0 takes a pointer
 * change and a float delta, calls a() on the change, then writes dragOffset's value plus delta
 * back to dragOffset after passing it through ck.g_2.k with 0 and value. Kind 1 draws statLabel
 * with the stored text and value.
 */
package app.workout3

class KnobDragHandler : Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any?
    val value: Float

    constructor(value: Float, variant: Int, text: String) {
        kind = 1
        target = text
        this.value = value
    }

    constructor(value: Float, dragOffset: g1.e1_2) {
        kind = 0
        this.value = value
        target = dragOffset
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val value = this.value
        val target = this.target
        when (kind) {
            0 -> {
                val dragOffset = target as g1.e1_2
                val change = p1 as o2.w_2
                val delta = p2 as Float
                change.a()
                val size = SlideToFinishDefaults.size
                dragOffset.i(ck.g_2.k(dragOffset.h() + delta, 0.0f, value))
                return unit
            }

            else -> {
                val text = target as String
                val composer = p1 as g1.t_2
                statLabel(text, value, composer, g1.u_2.G(49))
                return unit
            }
        }
    }
}
