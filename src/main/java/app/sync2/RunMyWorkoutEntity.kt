/*
 * Value row whose id, del, idOut and versionOut default to 0.
 */
package app.sync2

data class RunMyWorkoutEntity(
    val id: Long = 0,
    val name: String,
    val sort: Int,
    val tsCreate: Long,
    val tsUpdate: Long,
    val del: Int = 0,
    val idOut: Long = 0,
    val versionOut: Long = 0
)
