// Stand-in for Compose's global snapshot apply-observer list under the name
// observers.EventListeners: the listeners and the lock they are called under.
package observers

object EventListeners {
    @JvmField val lock = Any()
    @JvmField val listeners = ArrayList<(Any?) -> Unit>()
    @JvmField val instance = this
}
