package auth;

/**
 * Told when a log-out has finished (AuthManager.logout2). LoginCallback implements it for the
 * sign-in screen.
 */
public interface AchievementKind {
    void onLogoutSuccess();
}
