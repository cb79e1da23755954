// Stand-in for androidx.sqlite.SQLiteStatement (androidx.sqlite is served only as an AAR): a prepared
// statement. The code calls it under its real member names, some shorter aliases and the
// obfuscated ones (s, e, b, S, G); all hand on to the same few operations.
package androidx.sqlite

interface SQLiteStatement : AutoCloseable {
    fun bindBlob(index: Int, value: ByteArray)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    fun getBlob(index: Int): ByteArray
    fun getDouble(index: Int): Double
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun step(): Boolean
    fun reset()
    fun clearBindings()

    fun getInt(index: Int): Int = getLong(index).toInt()
    fun getBoolean(index: Int): Boolean = getLong(index) != 0L
    fun bindInt(index: Int, value: Int) = bindLong(index, value.toLong())
    fun bindBoolean(index: Int, value: Boolean) = bindLong(index, if (value) 1L else 0L)
    fun bindString(index: Int, value: String) = bindText(index, value)
    fun bindLong(index: Int, value: Int) = bindLong(index, value.toLong())
    fun bind(index: Int, value: Long) = bindLong(index, value)
    fun getColumnNames(): List<String> = (0 until getColumnCount()).map { getColumnName(it) }
    /** Index of the named column, or -1. */
    fun columnIndex(name: String): Int = getColumnNames().indexOf(name)

    // Obfuscated names.
    fun s(index: Int, value: String) = bindText(index, value)
    fun e(index: Int, value: Long) = bindLong(index, value)
    fun b(index: Int, value: Double) = bindDouble(index, value)
    fun S(): Boolean = step()
    fun G(index: Int): String = getText(index)
}
