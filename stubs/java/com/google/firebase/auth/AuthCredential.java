// Stand-in for Firebase Auth's credential: which provider, and its ID token.
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider;
    public final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
