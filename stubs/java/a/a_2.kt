// Stand-in for Room's TableInfo.read under its obfuscated name a.a_2.y: reads a table's columns,
// foreign keys and the indices created by CREATE INDEX from the database's PRAGMAs. The same facade
// holds Hilt's EntryPoints.get (q, handing on to the served dagger.hilt.EntryPoints) and the view
// tree's saved-state registry owner (r gets it, walking up the parents; A sets it).
package a

import androidx.sqlite.SQLiteConnection
import u6.f_2
import u6.h_2
import u6.i_2

object a_2 {
    private val savedStateOwners = java.util.WeakHashMap<android.view.View, Any>()

    @JvmStatic
    fun q(owner: Any, entryPoint: Class<*>): Any = dagger.hilt.EntryPoints.get(owner, entryPoint)

    @JvmStatic
    fun r(view: android.view.View): Any? {
        var current: Any? = view
        while (current is android.view.View) {
            savedStateOwners[current]?.let { return it }
            current = current.parent
        }
        return null
    }

    @JvmStatic
    fun A(view: android.view.View, owner: Any) {
        savedStateOwners[view] = owner
    }

    @JvmStatic
    fun y(connection: SQLiteConnection, tableName: String): i_2 {
        val columns = LinkedHashMap<String, f_2>()
        connection.prepare("PRAGMA table_info(`$tableName`)").use {
            while (it.step()) {
                val name = it.getText(1)
                columns[name] = f_2(name, it.getText(2), it.getLong(3) != 0L, it.getLong(5).toInt(),
                    if (it.isNull(4)) null else it.getText(4), 2)
            }
        }
        val foreignKeys = LinkedHashSet<Any>()
        connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use {
            while (it.step()) foreignKeys.add(listOf(it.getText(2), it.getText(3), it.getText(4)))
        }
        val indices = LinkedHashSet<h_2>()
        val listed = ArrayList<Pair<String, Boolean>>()
        connection.prepare("PRAGMA index_list(`$tableName`)").use {
            val name = it.columnIndex("name")
            val unique = it.columnIndex("unique")
            val origin = it.columnIndex("origin")
            while (it.step()) {
                if (it.getText(origin) == "c") listed.add(it.getText(name) to (it.getLong(unique) == 1L))
            }
        }
        for ((name, unique) in listed) {
            val parts = ArrayList<Triple<Int, String, String>>()
            connection.prepare("PRAGMA index_xinfo(`$name`)").use {
                while (it.step()) {
                    if (it.getLong(5) != 1L || it.isNull(2)) continue
                    parts.add(Triple(it.getLong(0).toInt(), it.getText(2), if (it.getLong(3) != 0L) "DESC" else "ASC"))
                }
            }
            parts.sortBy { it.first }
            indices.add(h_2(name, unique, parts.map { it.second }, parts.map { it.third }))
        }
        return i_2(tableName, columns, foreignKeys, indices)
    }

    /** The "add" icon (a Material icon getter merged into this class): a named placeholder vector. */
    @JvmStatic fun t(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.ui.graphics.vector.ImageVector("Add")
}
