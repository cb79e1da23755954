// Stand-in for Google sign-in's options: which web client the ID token is for, and whether profile
// and e-mail are asked for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.b_2;

public class GoogleSignInOptions extends b_2 {
    /**
     * Asks for neither profile nor e-mail here, whereas the library's default sign-in options also
     * ask for the basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false);

    public final String serverClientId;
    public final boolean profile;
    public final boolean email;

    GoogleSignInOptions(String serverClientId, boolean profile, boolean email) {
        this.serverClientId = serverClientId;
        this.profile = profile;
        this.email = email;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean profile;
        private boolean email;

        public Builder(GoogleSignInOptions from) {
            this.serverClientId = from.serverClientId;
            this.profile = from.profile;
            this.email = from.email;
        }

        public Builder requestIdToken(String clientId) {
            this.serverClientId = clientId;
            return this;
        }

        public Builder requestProfile() {
            this.profile = true;
            return this;
        }

        public Builder requestEmail() {
            this.email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, profile, email);
        }
    }
}
