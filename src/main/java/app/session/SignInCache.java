package app.session;

/**
 * What the sign-in screen derived from the last AuthConfig. AuthController clears both fields,
 * under this class's lock, whenever it builds a new AuthConfig.
 */
public final class SignInCache {
    public static Object cachedInstance;
    public static Object cachedState;

    private SignInCache() {
    }
}
