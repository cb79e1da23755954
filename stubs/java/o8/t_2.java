// Stand-in for the Play-services pair class under its obfuscated name, used here as the app's two
// sign-in hooks: a runs after a log-in, onLogout after a log-out.
package o8;

public final class t_2 {
    public final Object a;
    public final Object onLogout;

    public t_2(Object onLogin, Object onLogout) {
        this.a = onLogin;
        this.onLogout = onLogout;
    }
}
