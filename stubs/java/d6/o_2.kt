// Stand-in for the disposer lambda Compose animation hands back from its DisposableEffects (obfuscated
// d6.o_2(kind, a, b)): disposing undoes what the effect added (12 an animated-content entry, 13 a child
// transition, 14 a deferred animation, 15 a transition animation).
package d6

class o_2(private val kind: Int, private val a: Any?, private val b: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (a as x.f0_2).a.remove(b)
            13 -> (a as x.q1_2).j.remove(b)
            14 -> (a as x.q1_2).deferred.remove(b)
            15 -> (a as x.q1_2).i.remove(b)
        }
    }
}
