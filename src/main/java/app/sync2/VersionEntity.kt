/*
 * Value row holding name, value, two version numbers, isLoad and sort.
 */
package app.sync2

data class VersionEntity(
    val name: String,
    val value: String,
    val version: Long,
    val newVersion: Long,
    val isLoad: Int,
    val sort: Int
)
