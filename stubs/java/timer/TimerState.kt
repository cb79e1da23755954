// Stand-in for Compose's animation state (a running timed animation) under the name
// timer.TimerState: a duration, an optional progress (playhead) and start/reset.
package timer

class TimerState(var duration: Long = 0L) {
    class Curve(private val start: Float = 0f) {
        fun valueAt(position: Long): Float = start
    }

    class Progress(var duration: Long) {
        var position: Long = 0L
        var target: Long? = null
        var offset: Long = 0L
        val curve = Curve()
    }

    var progress: Progress? = null

    /** Runs after an observed read; this timer reads nothing more. */
    val update: () -> Unit = {}

    fun start() {
        progress = Progress(duration)
    }

    fun reset() {
        progress = null
    }
}
