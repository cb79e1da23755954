// Stand-in for Compose's frame tick under the name timer.TimerTick.
package timer

class TimerTick(@JvmField val frameTimeNanos: Long)
