package app.action

import net.quavilin.run.MainActivity

/** MainContent's callbacks; kind 25: the tabs have opened the pro screen, so MainActivity's request is done. */
class IndexedAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> (target as MainActivity).openProRequest.value = false
            else -> throw AssertionError(kind)
        }
    }
}
