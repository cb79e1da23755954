package app.profile

import androidx.compose.runtime.MutableState

/**
 * Applies a picked value to the profile draft and closes the dialog:
 * mode 0 sets the height, mode 1 the weight, any other mode the birth date.
 */
class ValueChangeHandler(
    private val onStateChange: (ProfileDraft) -> Unit,
    private val state: ProfileDraft,
    private val isHeightDialogVisibleState: MutableState<Boolean>,
    private val mode: Int
) : (Any?) -> Any {

    /**
     * Every mode closes the dialog and passes a copy, leaving state untouched. The value must be a
     * Double for modes 0 and 1 and a String otherwise, or the cast throws.
     */
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val height = value as Double
                onStateChange(state.copy(rost = height))
                isHeightDialogVisibleState.value = false
            }
            1 -> {
                val weight = value as Double
                onStateChange(state.copy(ves = weight))
                isHeightDialogVisibleState.value = false
            }
            else -> {
                val birthDate = value as String
                onStateChange(state.copy(dateBirthday = birthDate))
                isHeightDialogVisibleState.value = false
            }
        }
        return Unit
    }
}
