/*
 * Holds one profile row. isEmpty is true only when ves, rost and vesSuper are 0.0 and both name
 * and dateBirthday are empty strings.
 */
package app.sync2

data class ProfileEntity(
    val id: Int,
    val name: String,
    val dateBirthday: String,
    val sex: Int,
    val rost: Double,
    val ves: Double,
    val vesSuper: Double,
    val fis: Int,
    val jsonFields: String,
    val idOut: Long,
    val versionOut: Long
) {
    val isEmpty: Boolean get() = ves == 0.0 && rost == 0.0 && vesSuper == 0.0 && dateBirthday.isEmpty() && name.isEmpty()
}
