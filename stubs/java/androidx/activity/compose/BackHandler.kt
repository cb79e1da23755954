// Stand-in for androidx.activity.compose's BackHandler: while composed and enabled, the activity's back
// press (the stand-in activity d.l's back handlers, newest first) calls onBack instead of going back.
package androidx.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import g1.StandInForgettable

private class BackEntry(val activity: d.l) : StandInForgettable {
    var enabled = true
    var onBack: () -> Unit = {}
    val handler: () -> Boolean = { enabled.also { if (it) onBack() } }

    init {
        activity.backHandlers.add(handler)
    }

    override fun forget() {
        activity.backHandlers.remove(handler)
    }
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current as? d.l ?: return
    val entry = remember(activity) { BackEntry(activity) }
    entry.enabled = enabled
    entry.onBack = onBack
}
