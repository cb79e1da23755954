// Stand-in for androidx.sqlite's Android driver (served only as an AAR): a SQLiteConnection over
// android.database.sqlite.SQLiteDatabase. Queries run through a cursor whose arguments are bound
// with their own types; other statements run as compiled framework statements. Every write
// statement reports its SQL to onWrite so the InvalidationTracker can tell which tables changed.
package androidx.sqlite.driver

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class AndroidSQLiteConnection(
    @JvmField val db: SQLiteDatabase,
    private val onWrite: (String) -> Unit = {},
) : SQLiteConnection, z6.a_2 {
    override fun prepare(sql: String): SQLiteStatement = AndroidSQLiteStatement(this, sql)

    override fun l(sql: String) = db.execSQL(sql)

    // Leaves the database open in this stub, unlike the androidx.sqlite driver, whose close closes
    // the SQLiteDatabase; here RoomDatabase.close closes it through its open helper.
    override fun close() = Unit

    internal fun wrote(sql: String) = onWrite(sql)
}

class AndroidSQLiteStatement(private val connection: AndroidSQLiteConnection, private val sql: String) :
    SQLiteStatement {
    private val db = connection.db
    private val isQuery = sql.trimStart().let { s ->
        val word = s.takeWhile { it.isLetter() }.uppercase()
        word == "SELECT" || word == "WITH" || word == "VALUES" || word == "EXPLAIN" ||
            (word == "PRAGMA" && !s.contains('='))
    }
    private var args = arrayOfNulls<Any?>(0)
    private var cursor: Cursor? = null
    private var done = false

    private fun put(index: Int, value: Any?) {
        if (index > args.size) args = args.copyOf(index)
        args[index - 1] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) = put(index, value)
    override fun bindDouble(index: Int, value: Double) = put(index, value)
    override fun bindLong(index: Int, value: Long) = put(index, value)
    override fun bindText(index: Int, value: String) = put(index, value)
    override fun bindNull(index: Int) = put(index, null)

    private fun query(): Cursor = cursor ?: db.rawQueryWithFactory(
        { _, driver, editTable, query ->
            args.forEachIndexed { i, v -> bindTo(query, i + 1, v) }
            SQLiteCursor(driver, editTable, query)
        },
        sql, arrayOf(), null,
    ).also { cursor = it }

    private fun bindTo(p: android.database.sqlite.SQLiteProgram, i: Int, v: Any?) {
        when (v) {
            null -> p.bindNull(i)
            is ByteArray -> p.bindBlob(i, v)
            is Double -> p.bindDouble(i, v)
            is Long -> p.bindLong(i, v)
            else -> p.bindString(i, v.toString())
        }
    }

    override fun step(): Boolean {
        if (isQuery) return query().moveToNext()
        if (done) return false
        done = true
        val st = db.compileStatement(sql)
        try {
            args.forEachIndexed { i, v -> bindTo(st, i + 1, v) }
            st.execute()
        } finally {
            st.close()
        }
        connection.wrote(sql)
        return false
    }

    private fun row(): Cursor = query()
    override fun getBlob(index: Int): ByteArray = row().getBlob(index)
    override fun getDouble(index: Int): Double = row().getDouble(index)
    override fun getLong(index: Int): Long = row().getLong(index)
    override fun getText(index: Int): String = row().getString(index)
    override fun isNull(index: Int): Boolean = row().isNull(index)
    override fun getColumnCount(): Int = if (isQuery) query().columnCount else 0
    override fun getColumnName(index: Int): String = query().getColumnName(index)
    override fun columnIndex(name: String): Int = if (isQuery) query().getColumnIndex(name) else -1

    override fun reset() {
        cursor?.close()
        cursor = null
        done = false
    }

    override fun clearBindings() {
        args = arrayOfNulls(0)
    }

    override fun close() {
        cursor?.close()
        cursor = null
    }
}
