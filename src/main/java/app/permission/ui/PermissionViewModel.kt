package app.permission.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.PermissionCenter
import app.permission.PermissionKind
import kotlinx.coroutines.launch

/**
 * The permissions screen's model: the centre's statuses, refreshed when the screen opens, and a
 * request per row (a prompt when never asked, system settings when refused).
 */
class PermissionViewModel(val permissionCenter: PermissionCenter) : ViewModel() {
    val statuses = permissionCenter.statesView

    init {
        permissionCenter.publishStates()
    }

    fun request(kind: PermissionKind) {
        viewModelScope.launch { permissionCenter.request(kind) }
    }
}
