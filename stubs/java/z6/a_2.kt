// Stand-in for SupportSQLiteDatabase under its obfuscated name: l is execSQL.
package z6

interface a_2 {
    fun l(sql: String)
}
