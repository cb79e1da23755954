/*
 * Runs one of three actions on its argument, picked by kind: 0 passes a float taken from the
 * target Achievement's highlight state to r, 1 calls the argument's a for a run of indexes
 * starting at index, and any other kind inserts the target collection into the argument list.
 */
package app.workout

// Shared function object; [kind] selects which action runs on the argument.
class ActionDispatcher(
    val target: Any,
    val index: Int,
    val kind: Int
) : Function1<Any, Any> {

    // kind = 2 - inserts the collection into the list at index
    constructor(index: Int, elements: Collection<*>) : this(elements, index, 2)


    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val that = this.target as Achievement
                val self = p1 as b2.p0_2
                val current =
                    if (that.highlightIndex.h() == this.index) (that.highlightAlpha.d() as Number).toFloat() else 0f
                self.r(current)
                Unit
            }

            1 -> {
                val self = p1 as j0.j0_2
                val snapshot = s1.q_2.e()
                val readObserver = snapshot?.e()

                val nonObservable = s1.q_2.h(snapshot)
                try {
                    val n = self.a

                    // A count of -1 counts as 2; with index 5 and count 3 this calls a(5), a(6),
                    // a(7), and zero or other negative counts call nothing.
                    repeat(if (n == -1) 2 else n) { i ->
                        self.a(this.index + i)
                    }
                } finally {
                    // Runs even when a call throws, so the state saved before the loop is
                    // restored.
                    s1.q_2.k(snapshot, nonObservable, readObserver)
                }
                Unit
            }

            else -> {
                val that = (this.target as Collection<Any?>)
                val self = p1 as MutableList<Any?>
                // addAll throws IndexOutOfBoundsException unless 0 <= index <= size; its Boolean
                // becomes the result.
                self.addAll(this.index, that)
            }
        }
    }
}
