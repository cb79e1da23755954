// Stand-in for Compose's SnapshotStateObserver under the name observers.StateObserver: runs the
// block that reads the observed state.
package observers

class StateObserver {
    fun <T : Any> observe(scope: T, onChanged: (T) -> Unit, block: () -> Unit) = block()
}
