/*
 * Handles the sign-in server's reply to a login call for an AuthActivity. On a successful reply it
 * writes the returned session fields to the activity's preference storage, clears any Firebase and
 * Google sign-in state, runs the login callback, notifies the sign-in listeners and refreshes the
 * profile screen. A failed reply or a network error clears the loading state and shows an error
 * toast. Nothing is done once the activity is finishing.
 */
package auth;

import android.content.SharedPreferences;

import java.util.HashSet;

import app.auth.PreferenceStorage;

import com.google.firebase.auth.FirebaseAuth;

import net.quavilin.auth.AuthActivity;
import net.quavilin.auth.model.AuthResponse;
import net.quavilin.run.R;

/**
 * The sign-in server's reply to authEmail, authFirebase and authHuawei: on success it stores the
 * session in the sign-in preferences and shows the profile. primary is the AuthActivity, secondary
 * the call's name for the log.
 */
public final class AuthCallback implements kk.g_2 {
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * primary must be an AuthActivity and secondary a String naming the call; both callbacks cast
     * them, so other types throw ClassCastException.
     */
    public AuthCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public void r(kk.d_2 call, kk.q0_2 apiResponse) {
        String str = (String) this.secondary;
        AuthActivity authActivity = (AuthActivity) this.primary;
        if (!authActivity.isFinishing()) {
            AuthResponse authResponse = (AuthResponse) apiResponse.b;
            // An unsuccessful status flag (apiResponse.a.J false) or an empty body counts as
            // failure, and the generic error is shown.
            if (!apiResponse.a.J || authResponse == null) {
                HashSet languages = AuthActivity.SUPPORTED_DOC_LANGUAGES;
                authActivity.setLoading(false);
                authActivity.showAuthFailedError();
                return;
            }
            // A reply with no user id is a failure. For authEmail, a reply that carries a code is
            // also a failure, even when a user id is present.
            if (authResponse.getIdUser() == null || ("authEmail".equals(str) && authResponse.getCode() != null)) {
                HashSet languages = AuthActivity.SUPPORTED_DOC_LANGUAGES;
                authActivity.setLoading(false);
                String error = authResponse.getError();
                // The server's own error text is shown when it is non-empty; a null or empty error
                // falls back to the generic message.
                if (error == null || error.isEmpty()) {
                    authActivity.showAuthFailedError();
                    return;
                } else {
                    authActivity.showToast(error);
                    return;
                }
            } else {
                AuthManager.logDebug("SIT30Auth", str + ": успех, id_user=" + authResponse.getIdUser());
                PreferenceStorage preferenceStorage = authActivity.settings.preferences;
                String urlProfile = authResponse.getUrlProfile();
                // url_profile is always written, with an empty string when the server sends none.
                // The other fields are written only when present, so any older stored value for
                // them is kept.
                if (urlProfile == null) {
                    urlProfile = "";
                }
                preferenceStorage.write("url_profile", urlProfile);
                if (authResponse.getLogin() != null) {
                    // The login is stored under both "login" and "LOGIN".
                    preferenceStorage.write("login", authResponse.getLogin());
                    preferenceStorage.write("LOGIN", authResponse.getLogin());
                }
                if (authResponse.getMyName() != null) {
                    preferenceStorage.write("name", authResponse.getMyName());
                }
                if (authResponse.getImgPath() != null) {
                    preferenceStorage.write("avatar_img_path", authResponse.getImgPath());
                }
                if (!(authResponse.getDevice() == null || authResponse.getDevice().getToken() == null)) {
                    // The same device token goes to both old_token_auth and token_auth.
                    preferenceStorage.write("old_token_auth", authResponse.getDevice().getToken());
                    preferenceStorage.write("token_auth", authResponse.getDevice().getToken());
                }
                authActivity.setLoading(false);
                authActivity.showToast(authActivity.getLocalizedString(R.string.sit30_auth_login_success));
                // Any exception while clearing the Firebase and Google state is only logged. The
                // login callback, the listener notification and the profile refresh still run.
                try {
                    // Sign out of Firebase and clear its cached user.
                    FirebaseAuth firebaseAuth = authActivity.firebaseAuth;
                    if (firebaseAuth != null) {
                        wc.t_2 userStore = firebaseAuth.n;
                        o8.c0_2.h(userStore);
                        SharedPreferences sharedPreferences = (SharedPreferences) userStore.d;
                        ob.d_2 currentUser = firebaseAuth.f;
                        if (currentUser != null) {
                            String tokenKey = "com.google.firebase.auth.GET_TOKEN_RESPONSE." + currentUser.b.a_3;
                            // The cached token entry for the current user is removed before that
                            // user reference is cleared.
                            sharedPreferences.edit().remove(tokenKey).apply();
                            firebaseAuth.f = null;
                        }
                        sharedPreferences.edit().remove("com.google.firebase.auth.FIREBASE_USER").apply();
                        FirebaseAuth.e(firebaseAuth, null);
                        FirebaseAuth.c(firebaseAuth, null);
                        k3.x_2 refresherHolder = firebaseAuth.q;
                        // Removes the pending token-refresh callback, if there is one, from its
                        // handler.
                        if (refresherHolder != null) {
                            ob.f_2 refresher = (ob.f_2) refresherHolder.b;
                            refresher.c.removeCallbacks(refresher.d);
                        }
                    }
                    k8.a_2 googleSignInClient = authActivity.googleSignInClient;
                    if (googleSignInClient != null) {
                        googleSignInClient.e();
                    }
                } catch (Throwable th) {
                    AuthManager.logDebug("SIT30Auth", "Выход из Firebase: " + th.getMessage());
                }
                // The login callback runs only if the settings hold one; its wrapped function is
                // invoked with no arguments.
                o8.t_2 loginCallback = authActivity.settings.loginCallback;
                if (loginCallback != null) {
                    nk.a_2 tree = nk.b_2.a;
                    Object[] args = new Object[0];
                    tree.getClass();
                    nk.a_2.b(args);
                    ((kotlin.jvm.functions.Function0) loginCallback.a).invoke();
                }
                // Listeners are notified after the preferences are written, so they read the new
                // session; the profile screen is then redrawn.
                AuthManager.notifyListeners();
                authActivity.updateProfileUi();
            }
        }
    }

    @Override
    public void m(kk.d_2 call, Throwable th) {
        AuthManager.logDebug("SIT30Auth", ((String) this.secondary) + ": ошибка сети " + th.getMessage());
        AuthActivity authActivity = (AuthActivity) this.primary;
        if (!authActivity.isFinishing()) {
            HashSet languages = AuthActivity.SUPPORTED_DOC_LANGUAGES;
            authActivity.setLoading(false);
            authActivity.showToast(authActivity.getLocalizedString(R.string.sit30_auth_login_error_network));
        }
    }
}
