// Stand-in for Firebase Auth's user under its obfuscated name: b.a_3 is the user id.
package ob;

import account.DispatchHolderResult;

public class d_2 extends DispatchHolderResult {
    /** The user's id record. */
    public static final class Info {
        public final String a_3;

        Info(String uid) {
            this.a_3 = uid;
        }
    }

    public final Info b;

    public d_2(String appName, String uid, String login, String name) {
        super(appName, login, name);
        this.b = new Info(uid);
    }
}
