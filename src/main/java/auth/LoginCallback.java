/*
 * Callback for AuthActivity's sign-in and logout flows; what onComplete and onFailure do depends
 * on the mode given at construction. In onComplete, mode 0 builds a Google sign-in intent that
 * matches the client's sign-in mode and starts it. Other modes treat the task as the sign-in
 * result and either pass firebaseAuth.f to onLoginResult or show an error. onSuccess unpacks a u_2
 * result and forwards its user, onFailure logs and shows an error, and onLogoutSuccess reports the
 * logout and refreshes the profile. Each failure path clears the loading state before showing the
 * error.
 */
package auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import net.quavilin.auth.AuthActivity;
import net.quavilin.run.R;

import ob.u_2;

public final class LoginCallback implements OnCompleteListener, OnSuccessListener, OnFailureListener, AchievementKind {

    public final int mode;

    public final AuthActivity activity;

    public LoginCallback(AuthActivity authActivity, int i4) {
        this.mode = i4;
        this.activity = authActivity;
    }

    @Override
    public void onLogoutSuccess() {
        AuthActivity authActivity = this.activity;
        authActivity.showToast(authActivity.getLocalizedString(R.string.sit30_auth_login_logout_success));
        authActivity.updateProfileUi();
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                AuthActivity authActivity = this.activity;
                k8.a_2 client = authActivity.googleSignInClient;
                com.google.android.gms.common.api.b_2 apiOptions = client.e;
                Context context = client.a;
                int signInMode = client.f();
                // f() is shifted down by one, so a mode of 3 gives index 2 and a mode of 4 gives
                // index 3.
                int modeIndex = signInMode - 1;
                // Pick the sign-in intent that matches the client's sign-in mode
                Intent intent;
                // Index 2 gets the intent with the APPAUTH_SIGN_IN action, index 3 gets the plain
                // intent from l8.h_2.a, and every other index gets the intent marked with the
                // NO_IMPL action.
                if (modeIndex != 2) {
                    if (modeIndex != 3) {
                        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                        l8.h_2.a.e("getNoImplementationSignInIntent()");
                        intent = l8.h_2.a(context, options);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        intent = l8.h_2.a(context, (GoogleSignInOptions) apiOptions);
                    }
                } else {
                    GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                    l8.h_2.a.e("getFallbackSignInIntent()");
                    intent = l8.h_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // Request code 1001 identifies this result when it returns to the activity,
                // separate from the 1002 used by DialogClickListener.
                authActivity.startActivityForResult(intent, 1001);
                return;
            }
            default: {
                AuthActivity authActivity2 = this.activity;
                // On success the activity's firebaseAuth.f is handed to onLoginResult; on failure
                // the loading state is cleared before the error so the screen does not stay busy.
                if (task.isSuccessful()) {
                    authActivity2.onLoginResult(authActivity2.firebaseAuth.f);
                    return;
                } else {
                    AuthManager.logDebug("SIT30Auth", "Google: вход в Firebase не удался");
                    authActivity2.setLoading(false);
                    authActivity2.showAuthFailedError();
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        AuthActivity authActivity = this.activity;
        // Both branches take the same UI steps and differ only in the logged text.
        switch (this.mode) {
            case 2:
                AuthManager.logDebug("SIT30Auth", "Apple: ошибка отложенного входа " + exc.getMessage());
                authActivity.setLoading(false);
                authActivity.showAuthFailedError();
                return;
            default:
                AuthManager.logDebug("SIT30Auth", "Apple: вход не удался " + exc.getMessage());
                authActivity.setLoading(false);
                authActivity.showAuthFailedError();
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast requires the task result to be a u_2; any other type throws ClassCastException.
        u_2 result = (u_2) obj;
        ob.d_2 user = result.a_3;
        // A null user counts as a failed sign-in: loading is cleared and the error shown, and
        // onLoginResult is not called.
        if (user == null) {
            this.activity.setLoading(false);
            this.activity.showAuthFailedError();
            return;
        }
        this.activity.onLoginResult(user);
    }
}
