// Stand-in for androidx.sqlite.SQLiteConnection under its obfuscated name.
package y6

typealias a_2 = androidx.sqlite.SQLiteConnection
