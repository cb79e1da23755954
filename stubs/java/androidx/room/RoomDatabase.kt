// Stand-in for androidx.room.RoomDatabase (Room's runtime is served only as an AAR). It opens the
// database through android.database.sqlite.SQLiteOpenHelper and follows Room's open rules: create
// through the open delegate, migrate along the registered path and validate the schema, or drop
// and recreate when destructive fallback is allowed; check the identity hash on open. The
// obfuscated members are the generated code's overrides: b = createInvalidationTracker,
// c = createOpenDelegate, d = getInvalidationTracker, e/a/f = auto-migration and converter lists.
package androidx.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

abstract class RoomDatabase : p6.t_2() {
    private lateinit var configuration: Configuration
    private val tracker: p6.g_2 by lazy { b() }
    private var helper: OpenHelper? = null
    private var openConnection: AndroidSQLiteConnection? = null

    abstract fun b(): p6.g_2

    abstract fun c(): k5.g_2

    open fun e(): Set<KClass<*>> = emptySet()

    open fun a(map: LinkedHashMap<*, *>): List<*> = emptyList<Any>()

    open fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()

    fun d(): p6.g_2 = tracker

    fun getInvalidationTracker(): p6.g_2 = tracker

    fun init(configuration: Configuration) {
        this.configuration = configuration
    }

    /** The open connection; the database is opened (created, migrated, checked) on first use. */
    @Synchronized
    fun connection(): AndroidSQLiteConnection {
        // One connection serves every caller in this stub, unlike Room, which pools reader
        // connections beside one writer.
        openConnection?.let { return it }
        val delegate = c()
        val openHelper = OpenHelper(configuration, delegate)
        val db = openHelper.writableDatabase
        helper = openHelper
        return AndroidSQLiteConnection(db) { tracker.onWrite(it) }.also { openConnection = it }
    }

    /**
     * Runs block on the connection, in a transaction when asked. After a write outside any
     * transaction the invalidation tracker tells its observers which tables changed.
     */
    fun <R> perform(isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R {
        // Neither flag picks a connection here and no main-thread check is made, unlike Room;
        // isReadOnly only decides whether the tracker refreshes afterwards.
        val conn = connection()
        val db = conn.db
        val result = if (inTransaction) {
            db.beginTransaction()
            try {
                block(conn).also { db.setTransactionSuccessful() }
            } finally {
                db.endTransaction()
            }
        } else {
            block(conn)
        }
        if (!isReadOnly && !db.inTransaction()) tracker.refresh()
        return result
    }

    fun <R> runInTransaction(block: () -> R): R = perform(false, true) { block() }

    val isOpen: Boolean get() = openConnection?.db?.isOpen == true

    @Synchronized
    fun close() {
        helper?.close()
        helper = null
        openConnection = null
    }

    class Configuration(
        val context: Context,
        val name: String?,
        val migrations: List<Migration>,
        val callbacks: List<p6.q_2>,
        val destructive: Boolean,
        val dropAllTables: Boolean,
    ) {
        /** Room's migration path: from each version take the step that goes furthest toward the target. */
        fun findMigrationPath(from: Int, to: Int): List<Migration>? {
            if (from == to) return emptyList()
            val up = to > from
            val path = ArrayList<Migration>()
            var at = from
            while (if (up) at < to else at > to) {
                val next = migrations.filter {
                    it.startVersion == at &&
                        if (up) it.endVersion in (at + 1)..to else it.endVersion in to until at
                }.let { steps -> if (up) steps.maxByOrNull { it.endVersion } else steps.minByOrNull { it.endVersion } }
                    ?: return null
                path.add(next)
                at = next.endVersion
            }
            return path
        }
    }

    private class OpenHelper(val config: Configuration, val delegate: k5.g_2) :
        SQLiteOpenHelper(config.context, config.name, null, delegate.version) {
        /**
         * Room by default turns write-ahead logging on where the device allows it.
         */
        init {
            // One connection: changes() and last_insert_rowid() read after a write see that write.
            setWriteAheadLoggingEnabled(false)
        }

        override fun onCreate(db: SQLiteDatabase) {
            val conn = AndroidSQLiteConnection(db)
            val empty = conn.prepare(
                "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'",
            ).use { it.step(); it.getLong(0) == 0L }
            delegate.a(conn)
            if (!empty) {
                val result = delegate.v(conn)
                check(result.b) { "Pre-packaged database has an invalid schema: " + result.a }
            }
            updateIdentity(conn)
            delegate.r(conn)
            config.callbacks.forEach { it.a(conn) }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            migrate(AndroidSQLiteConnection(db), oldVersion, newVersion)

        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            migrate(AndroidSQLiteConnection(db), oldVersion, newVersion)

        private fun migrate(conn: AndroidSQLiteConnection, oldVersion: Int, newVersion: Int) {
            val path = config.findMigrationPath(oldVersion, newVersion)
            if (path != null) {
                delegate.u(conn)
                path.forEach { it.migrate(conn) }
                val result = delegate.v(conn)
                check(result.b) { "Migration didn't properly handle: " + result.a }
                delegate.t(conn)
                updateIdentity(conn)
                return
            }
            check(config.destructive) {
                "A migration from $oldVersion to $newVersion was required but not found. Please " +
                    "provide the necessary Migration path via RoomDatabase.Builder.addMigration(...) " +
                    "or allow for destructive migrations via one of the " +
                    "RoomDatabase.Builder.fallbackToDestructiveMigration* functions."
            }
            if (config.dropAllTables) {
                val names = ArrayList<Pair<String, String>>()
                conn.prepare("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'").use {
                    while (it.step()) names.add(it.getText(0) to it.getText(1))
                }
                for ((name, type) in names) {
                    if (name.startsWith("sqlite_") || name == "android_metadata") continue
                    conn.execSQL(if (type == "view") "DROP VIEW IF EXISTS `$name`" else "DROP TABLE IF EXISTS `$name`")
                }
            } else {
                delegate.c(conn)
            }
            config.callbacks.forEach { it.c(conn) }
            delegate.a(conn)
        }

        override fun onOpen(db: SQLiteDatabase) {
            val conn = AndroidSQLiteConnection(db)
            val hasMaster = conn.prepare(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'",
            ).use { it.step() }
            if (hasMaster) {
                val hash = conn.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")
                    .use { if (it.step()) it.getText(0) else null }
                check(hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
                    "Room cannot verify the data integrity. Looks like you've changed schema but " +
                        "forgot to update the version number. You can simply fix this by increasing " +
                        "the version number. Expected identity hash: ${delegate.identityHash}, found: $hash"
                }
            } else {
                db.beginTransaction()
                try {
                    val result = delegate.v(conn)
                    check(result.b) { "Pre-packaged database has an invalid schema: " + result.a }
                    delegate.t(conn)
                    updateIdentity(conn)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            delegate.s(conn)
            config.callbacks.forEach { it.b(conn) }
        }

        private fun updateIdentity(conn: SQLiteConnection) {
            conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            conn.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use {
                it.bindText(1, delegate.identityHash)
                it.step()
            }
        }
    }

    class Builder<T : RoomDatabase>(
        private val context: Context,
        private val klass: Class<T>,
        private val name: String?,
    ) {
        private val migrations = ArrayList<Migration>()
        private val callbacks = ArrayList<p6.q_2>()
        private var destructive = false
        private var dropAllTables = false

        fun addMigrations(vararg migrations: Migration): Builder<T> = apply { this.migrations.addAll(migrations) }

        fun addCallback(callback: p6.q_2): Builder<T> = apply { callbacks.add(callback) }

        fun fallbackToDestructiveMigration(dropAllTables: Boolean): Builder<T> = apply {
            destructive = true
            this.dropAllTables = dropAllTables
        }

        fun build(): T {
            @Suppress("UNCHECKED_CAST")
            val db = Class.forName(klass.name + "_Impl", true, klass.classLoader)
                .getDeclaredConstructor().newInstance() as T
            db.init(Configuration(context.applicationContext ?: context, name, migrations.toList(),
                callbacks.toList(), destructive, dropAllTables))
            return db
        }
    }
}
