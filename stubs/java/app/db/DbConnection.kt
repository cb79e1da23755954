// Stand-in for androidx.sqlite.SQLiteConnection under the name app.db.DbConnection.
package app.db

typealias DbConnection = androidx.sqlite.SQLiteConnection
