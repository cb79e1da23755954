// Stand-ins for Compose animation's Transition pieces under their obfuscated names (x.q1_2 Transition with
// its animation list i and child-transition list j, x.o1_2 a transition animation, x.l1_2 its
// deferred animation, x.f0_2 an animated-content holder with its entries a and visibility b, x.d0_2 an
// entry, x.p1_2 the DisposableEffect result). No animation: the lists are bookkeeping only.
package x

class q1_2 {
    @JvmField val i: MutableList<Any?> = ArrayList()
    @JvmField val j: MutableList<Any?> = ArrayList()
    @JvmField val deferred: MutableList<Any?> = ArrayList()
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
