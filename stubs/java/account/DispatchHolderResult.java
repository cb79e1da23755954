// Stand-in for Firebase Auth's signed-in user under the name the sign-in screen uses: profile holds
// the login (e-mail) and display name, token the name of the Firebase app the user belongs to.
package account;

public class DispatchHolderResult {
    /** The user's profile as the sign-in screen stores it. */
    public static final class Profile {
        public final String login;
        public final String name;

        Profile(String login, String name) {
            this.login = login;
            this.name = name;
        }
    }

    public final Profile profile;
    public final String token;

    public DispatchHolderResult(String appName, String login, String name) {
        this.profile = new Profile(login, name);
        this.token = appName;
    }
}
