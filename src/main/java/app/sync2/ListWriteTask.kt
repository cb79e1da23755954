package app.sync2

import y6.a_2

class ListWriteTask(
    val daos: RunStatSync,
    val items: List<Any?>,
    val kind: Int
) : (a_2) -> Unit {
    override fun invoke(c: a_2) {
        // kind 0 writes the pulse samples through stage4; every other value writes GPS points through stage13.
        when (kind) {
            0 -> daos.stage4.insert(c, items)
            else -> daos.stage13.insert(c, items)
        }
    }
}
