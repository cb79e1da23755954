// Stand-in for a merged lambda of Jetpack Compose compiled into the stats code under the name
// app.stats.RunStats: kind 7 is ScrollState's saver "save" (the scroll position).
package app.stats

import androidx.compose.foundation.ScrollState

class RunStats(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? = when (kind) {
        7 -> (value as ScrollState).value
        else -> throw IllegalArgumentException("kind $kind")
    }
}
