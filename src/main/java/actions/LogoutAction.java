package actions;

/**
 * The app's hook run after a log-out has cleared the session (AuthConfig.uiConfig.onLogout).
 */
public interface LogoutAction {
    void invoke();
}
