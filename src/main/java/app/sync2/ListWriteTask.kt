package app.sync2

import androidx.sqlite.SQLiteConnection

class ListWriteTask(
    val daos: RunStatSync,
    val items: List<Any?>,
    val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        // kind 0 writes the pulse samples through stage4; every other value writes GPS points through stage13.
        when (kind) {
            0 -> daos.stage4.insert(c, items)
            else -> daos.stage13.insert(c, items)
        }
    }
}
