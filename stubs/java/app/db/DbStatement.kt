// Stand-in for androidx.sqlite.SQLiteStatement under the name app.db.DbStatement.
package app.db

typealias DbStatement = androidx.sqlite.SQLiteStatement
