package app.callbacks;

/**
 * A marker object handed to AuthConfigBuilder as the sign-in metadata (AuthController passes kind
 * 9); the sign-in code only checks that it is set.
 */
public final class SimpleCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }
}
