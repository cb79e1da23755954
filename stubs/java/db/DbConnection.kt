// Stand-in for androidx.sqlite.SQLiteConnection under the name db.DbConnection.
package db

typealias DbConnection = androidx.sqlite.SQLiteConnection
