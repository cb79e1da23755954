/*
 * Implements SqlOpenHelper by lazily building an AchievementKind helper through ProviderFunction
 * kind 0 the first time a writable database is requested.
 */
package app.database

import android.content.Context
import com.google.android.gms.internal.firebase_auth_api.z6_2
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper
import support.createLazy

class SupportOpenHelper(
    @JvmField val context: Context?,
    override val databaseName: String?,
    @JvmField val callback: z6_2,
) : SqlOpenHelper {
    @JvmField
    val delegate: Lazy<Any?> =
        createLazy(ProviderFunction(this, 0))
    @JvmField
    var writeAheadLogging = false

    override fun getWritableDatabase(): SqlDatabase {
        return (delegate.value as AchievementKind).getSupportDatabase(true)
    }

    override fun close() {
        // Closing before first use does nothing, so closing never forces the helper to be created.
        if (delegate.isInitialized()) {
            (delegate.value as AchievementKind).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(value: Boolean) {
        if (delegate.isInitialized()) {
            (delegate.value as AchievementKind).setWriteAheadLoggingEnabled(value)
        }
        // The flag is recorded even before the helper exists, because kind 0 reads this field when
        // it builds the helper.
        writeAheadLogging = value
    }
}
