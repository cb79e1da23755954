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
) {
    companion object {
        /** copy in Java form: each bit of [mask] keeps the draft's own value of that field (bit 0 the name). */
        @JvmStatic
        fun copy(draft: ProfileDraft, name: String?, sex: Int, dateBirthday: String?, rost: Double, ves: Double, mask: Int) = ProfileDraft(
            if (mask and 1 != 0) draft.name else name!!,
            if (mask and 2 != 0) draft.sex else sex,
            if (mask and 4 != 0) draft.dateBirthday else dateBirthday!!,
            if (mask and 8 != 0) draft.rost else rost,
            if (mask and 16 != 0) draft.ves else ves,
        )
    }
}
