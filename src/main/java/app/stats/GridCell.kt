package app.stats

/** Ячейка сетки. */
internal data class GridCell(val id: Int, val dayStart: Long?)
