// Stand-in for androidx.sqlite.SQLiteConnection (served only as an AAR): one database connection
// that prepares statements. X is its obfuscated prepare.
package androidx.sqlite

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
    fun X(sql: String): SQLiteStatement = prepare(sql)
}

/** Runs one statement that returns no rows. */
fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}
