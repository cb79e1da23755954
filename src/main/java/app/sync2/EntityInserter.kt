package app.sync2

/** The insert adapter RunTaskRepository holds for one table: the same holder as Achievement. */
typealias EntityInserter = Achievement
