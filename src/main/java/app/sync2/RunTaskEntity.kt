/*
 * Immutable record of a task's id, name, note, image id and tip.
 */
package app.sync2

data class RunTaskEntity(
    val id: Int,
    val name: String,
    val note: String,
    val idImage: String,
    val tip: Int,
)
