// Stand-in for Compose's Snapshot under its obfuscated name s1.q_2, only the members the run
// history prefetch calls: e() = the current snapshot (none here, as nothing is isolated),
// instance e() = its read observer, h = make current (returns the previous one), k = restore.
package s1

class q_2 {
    fun e(): ((Any) -> Unit)? = null

    companion object {
        @JvmStatic
        fun e(): q_2? = null

        @JvmStatic
        fun h(snapshot: q_2?): q_2? = null

        @JvmStatic
        fun k(snapshot: q_2?, previous: q_2?, observer: ((Any) -> Unit)?) = Unit
    }
}
