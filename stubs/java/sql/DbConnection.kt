// Stand-in for androidx.sqlite.SQLiteConnection under the name sql.DbConnection.
package sql

typealias DbConnection = androidx.sqlite.SQLiteConnection
