// Stand-in for RoomDatabase.Callback under its obfuscated name: a = onCreate, b = onOpen,
// c = onDestructiveMigration. Each gets the database as z6.a_2 (SupportSQLiteDatabase).
package p6

abstract class q_2 {
    open fun a(db: z6.a_2) = Unit

    open fun b(db: z6.a_2) = Unit

    open fun c(db: z6.a_2) = Unit
}
