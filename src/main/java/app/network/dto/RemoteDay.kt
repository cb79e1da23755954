/*
 * Plain holder of five integers; all except id default to zero.
 */
package app.network.dto

data class RemoteDay(
    val id: Int,
    val level: Int = 0,

    val day: Int = 0,
    val idTask: Int = 0,
    val secondTask: Int = 0,
)
