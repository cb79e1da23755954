package app.stats

/** Ячейка сетки. */
data class GridCell(val id: Int, val dayStart: Long?)
