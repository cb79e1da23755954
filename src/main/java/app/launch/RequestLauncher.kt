package app.launch

/**
 * What PermissionCenter calls to start a request: MainActivity hands in its permission launcher
 * (given the permission names) and its settings launcher (given an Intent).
 */
typealias RequestLauncher = (Any?) -> Unit
