package app.sync2

import y6.a_2

class ListWriteTask(
    val daos: RunStatSync,
    val items: ArrayList<Any>,
    val kind: Int
) : (a_2) -> Unit {
    override fun invoke(c: a_2) {
        // kind 0 writes through stage8; every other value uses stage7.
        when (kind) {
            0 -> daos.stage8.write(c, items)
            else -> daos.stage7.write(c, items)
        }
    }
}
