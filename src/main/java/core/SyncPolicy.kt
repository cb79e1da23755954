package core

/**
 * Whether the app asks the sync manager for a sync when it starts. The sync manager decides
 * itself whether there is an account to sync.
 */
object SyncPolicy {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
