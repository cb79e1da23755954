package app.permission

/** The permissions a workout can need; PermissionCenter keeps a status for each. */
enum class PermissionKind {
    Location,
    Motion,
    Notifications,
    Battery,
}
