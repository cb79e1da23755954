/*
 * Handles a click by kind: kinds 0 and 1 reset profileState to IdleState, and any other kind
 * starts a refresh.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ProfileClickAction(

	private val kind: Int,

	private val viewModel: SettingsViewModel,

) : () -> Unit {

	override fun invoke() {
		when (kind) {
			0, 1 -> {
				viewModel.profileState.value = IdleState
			}
			else -> {
				val state = viewModel.profileState
				val value = state.value
				// While profileState is LoadingState, further clicks launch nothing.
				if (value != LoadingState) {
					state.value = LoadingState
					viewModel.viewModelScope.launch(block = RefreshAction(viewModel, 0))
				}
			}
		}
	}
}
