// Stand-in for Compose's lazy-layout prefetch scope under its obfuscated name j0.j0_2: a is the
// number of items to prefetch (-1 when not given), a(index) schedules one; the stand-in renderer
// lays out every item at once, so scheduling only records the index.
package j0

class j0_2(@JvmField val a: Int = -1) {
    @JvmField val scheduled = ArrayList<Int>()

    fun a(index: Int) {
        scheduled.add(index)
    }
}
