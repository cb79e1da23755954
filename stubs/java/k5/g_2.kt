// Stand-in for Room's RoomOpenDelegate under its obfuscated name: the generated schema code.
// a = createAllTables, c = dropAllTables, r = onCreate, s = onOpen, t = onPostMigrate,
// u = onPreMigrate, v = onValidateSchema.
package k5

import androidx.sqlite.SQLiteConnection

abstract class g_2(
    @JvmField val version: Int,
    @JvmField val identityHash: String,
    @JvmField val legacyIdentityHash: String,
) {
    abstract fun a(connection: SQLiteConnection)

    abstract fun c(connection: SQLiteConnection)

    abstract fun r(connection: SQLiteConnection)

    abstract fun s(connection: SQLiteConnection)

    abstract fun t(connection: SQLiteConnection)

    abstract fun u(connection: SQLiteConnection)

    abstract fun v(connection: SQLiteConnection): h8.a_2
}
