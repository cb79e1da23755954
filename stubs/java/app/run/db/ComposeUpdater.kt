// Stand-in for Compose's mutableStateOf under the name app.run.db.ComposeUpdater, createState only:
// a value holder for Localization's current bundle. TEMPORARY until helper A's Compose stand-in,
// which owns ComposeUpdater, lands; at the merge keep A's file and drop this one.
package app.run.db

object ComposeUpdater {
    class StateHolder<T>(var value: T)

    @JvmStatic
    fun <T> createState(value: T): StateHolder<T> = StateHolder(value)
}
