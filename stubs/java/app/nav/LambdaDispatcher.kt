// Stand-in for a merged lambda of Jetpack Compose compiled into the app under the name
// app.nav.LambdaDispatcher: kind 26 is ScrollState's saver "restore" (a state at the saved position).
package app.nav

import androidx.compose.foundation.ScrollState

class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        26 -> ScrollState(value as Int)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
