// Stand-ins for Compose animation's Transition pieces under their obfuscated names (x.q1_2 Transition with
// its animation list i and child-transition list j, x.o1_2 a transition animation, x.l1_2 its
// deferred animation, x.f0_2 an animated-content holder with its entries a and visibility b, x.d0_2 an
// entry, x.p1_2 the DisposableEffect result). No animation: the lists are bookkeeping only. For a frame
// (app.workout3.MapLambda kind 1): g() whether it is seeked, g its start time (Long.MIN_VALUE until the first
// frame), a.a its running flag, n(time) the play time and h(toEnd, time) the frame, which moves nothing.
package x

class q1_2 {
    @JvmField val i: MutableList<Any?> = ArrayList()
    @JvmField val j: MutableList<Any?> = ArrayList()
    @JvmField val deferred: MutableList<Any?> = ArrayList()
    @JvmField val a = State()
    @JvmField val g = app.run.db.g1_2(Long.MIN_VALUE)
    var playTime = 0L

    fun g(): Boolean = false
    fun n(time: Long) { playTime = time }
    fun h(toEnd: Boolean, time: Long) {}

    class State {
        @JvmField val a: Any = app.run.db.i1_2(false)
    }
}

class o1_2

class l1_2

class d0_2

class f0_2 {
    @JvmField val a = EntryList()
    @JvmField val b = Flag()

    class EntryList {
        @JvmField val items: MutableList<Any?> = ArrayList()
        fun b(entry: Any?) { items.add(entry) }
        fun remove(entry: Any?) { items.remove(entry) }
    }

    class Flag { var value: Boolean = false }
}

class p1_2 {
    fun dispose() {}
}
