// Stand-in for androidx.sqlite.SQLiteConnection under the name app.sync2.DbConnection.
package app.sync2

typealias DbConnection = androidx.sqlite.SQLiteConnection
