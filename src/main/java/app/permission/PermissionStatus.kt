package app.permission

/** Where a permission stands: granted, never asked (or still askable), or refused for good. */
enum class PermissionStatus {
    Granted,
    NotAsked,
    Denied,
}
