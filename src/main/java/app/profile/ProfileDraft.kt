package app.profile

/**
 * Черновик профиля для формы редактирования.
 */
data class ProfileDraft(
    val name: String = "",
    val sex: Int = 0,
    val dateBirthday: String = "",
    val rost: Double = 0.0,
    val ves: Double = 0.0
)
