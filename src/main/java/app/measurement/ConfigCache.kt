/*
 * Fills a bounded cache on a miss by finding the app id's stored config record, parsing and
 * applying it through the repository, and then reading the applied entry back out of the
 * repository's config cache.
 */
package app.measurement

import cache.BoundedCache
import checks.Checks
import com.google.android.gms.internal.measurement.s6_2
import common.ConfigRecord
import maps.EntryStore

class ConfigCache (
val store: ConfigRepository
) : BoundedCache(20) {

    /**
     * The key must be a non-empty String, or the cast or the check fails. This must run on the
     * repository's worker thread. A missing record returns null.
     */
    override fun load(key: Any): Any? {
        val appId = key as String
        Checks.notEmpty(appId)
        store.checkOnWorkerThread()
        Checks.notEmpty(appId)
        val dataStore = store.service.dataStore
        Components.requireCreated(dataStore)
        val record: ConfigRecord? = dataStore.findConfigRecord(appId)
        if (record == null) {
            return null
        } else {
            val host = store.host as MeasurementHost
            val log = host.log
            MeasurementHost.requireInitialized(log)
            log.verbose.log(appId, "Populate EES config from database on cache miss. appId")
            val result = store.parseConfig(appId, record.data as ByteArray?)
            // The entry is read back from store.configCache instead of using result directly, so
            // the caller gets whatever applyConfig left there, which may be null.
            store.applyConfig(appId, result)

            // Look the app id up in a copy of the cache's entries.
            val cache = store.configCache
            // The entries are copied while holding the cache's lock, so other writers cannot
            // change the map during the loop.
            val snapshot: MutableMap<Any?, Any?> = synchronized(cache.lock) {
                val copy = LinkedHashMap<Any?, Any?>((cache.storage as EntryStore).map.entries.size)
                for (entry in (cache.storage as EntryStore).map.entries) {
                    copy[entry.key] = entry.value
                }
                copy
            }
            return snapshot[appId] as s6_2?
        }
    }
}
