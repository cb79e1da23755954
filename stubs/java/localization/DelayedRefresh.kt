// Stand-in for the library piece SuspendTask kind 4 runs after its delay (no file of the tree defines or starts
// it): a refresh whose ticker takes the time to flush at.
package localization

class DelayedRefresh(@JvmField val ticker: Ticker) {
    fun interface Ticker {
        fun flush(time: Long)
    }
}
