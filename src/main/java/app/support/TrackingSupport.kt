package app.support

import android.location.Location
import android.os.SystemClock

/** Age of the fix in seconds on the elapsed-realtime clock. */
fun Location.elapsedSeconds(): Double = (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1E9

/** A flag computed once, on first read. */
fun lazyFlag(initializer: () -> Boolean): Lazy<Boolean> = lazy(initializer)
