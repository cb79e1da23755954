package actions

/**
 * The app's hook run after a log-out has cleared the session (AuthConfig.uiConfig.onLogout): a plain
 * function, as RunApp hands in (app.AuthCallback kind 1).
 */
typealias LogoutAction = () -> Unit
