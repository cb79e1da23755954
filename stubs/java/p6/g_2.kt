// Stand-in for Room's InvalidationTracker under its obfuscated name. Writes on the database's
// connection report their SQL here; the tables each write names are marked changed, and after the
// write the observers of those tables are called (this is what re-runs Room flows). b holds the
// trigger-tracker state the generated onOpen sets up (d = use a temp table, h = table states with
// their lock b and initialised flag a); g is the lock onOpen waits on.
package p6

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

class g_2(
    @JvmField val database: androidx.room.RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    @JvmField val b = State()
    @JvmField val g = Any()
    private val tables = tableNames.map { it.lowercase() }.toSet()
    private val pending = LinkedHashSet<String>()
    private val observers = CopyOnWriteArrayList<Observer>()

    class State {
        @JvmField var d = true
        @JvmField val h = TableStates()
    }

    class TableStates {
        @JvmField var a = false
        @JvmField val b: Any = ReentrantLock()
    }

    /** An observer of some tables; onInvalidated gets the changed ones. */
    abstract class Observer(@JvmField val tables: Set<String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }

    fun onWrite(sql: String) {
        val lower = sql.lowercase()
        synchronized(pending) {
            tables.filterTo(pending) { Regex("(^|[^a-z0-9_])" + Regex.escape(it) + "([^a-z0-9_]|$)").containsMatchIn(lower) }
        }
    }

    fun refresh() {
        val changed = synchronized(pending) { pending.toSet().also { pending.clear() } }
        if (changed.isEmpty()) return
        for (observer in observers) {
            val hit = observer.tables.filterTo(HashSet()) { it.lowercase() in changed }
            if (hit.isNotEmpty()) observer.onInvalidated(hit)
        }
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }
}
