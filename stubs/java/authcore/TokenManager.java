// Stand-in for Firebase Auth's signed-in user under the name AuthClickListener uses: user.uid is
// the user id (the same user as ob.d_2 and account.DispatchHolderResult).
package authcore;

public class TokenManager extends ob.d_2 {
    /** The user's id record. */
    public static final class User {
        public final String uid;

        User(String uid) {
            this.uid = uid;
        }
    }

    public final User user;

    public TokenManager(String appName, String uid, String login, String name) {
        super(appName, uid, login, name);
        this.user = new User(uid);
    }
}
