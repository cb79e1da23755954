/*
 * Completes a Firebase token task. On success it keeps the ID token and sends it, with the
 * device's details, to authFirebase, and AuthCallback handles the reply. On failure it ends the
 * loading state with an error. payload must be the AuthActivity and extra the PreferenceStorage,
 * because onComplete casts them to these types.
 */
package auth;

import android.os.Build;

import app.auth.PreferenceStorage;

import auth2.AuthApiProvider;

import authresult.TokenResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.quavilin.auth.AuthActivity;
import net.quavilin.auth.api.AuthApi;

/**
 * Receives the Firebase ID token after a Google or Apple sign-in, keeps it and signs in on the
 * server with it (authFirebase); the reply goes to AuthCallback.
 */
public final class FirebaseSignInCallback implements OnCompleteListener {
    public final Object payload;
    public final Object extra;

    public FirebaseSignInCallback(Object payload, Object extra) {
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onComplete(Task task) {
        Object second = extra;
        Object first = payload;
        AuthActivity authActivity = (AuthActivity) first;
        AuthActivity activity = authActivity;
        PreferenceStorage preferenceStorage = (PreferenceStorage) second;
        PreferenceStorage storage = preferenceStorage;
        // A successful task with a null result counts as a failure, so no request is sent.
        if (task.isSuccessful() && task.getResult() != null) {
            String idToken = ((TokenResult) task.getResult()).token;
            // A null token is stored as an empty string, but the request still receives the raw
            // value.
            storage.write("token_auth_google", idToken == null ? "" : idToken);
            AuthApi api = AuthApiProvider.getAuthApi(activity);
            String firebaseAppId = activity.settings.firebaseAppId;
            String sessionId = AuthManager.getSessionStore(activity).readText();
            // getClass() throws a NullPointerException here if metadata is null, before any
            // request goes out.
            activity.settings.metadata.getClass();
            String platform = String.valueOf(3);
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String timezone = AuthManager.timeZoneOffset();
            String osVersion = Build.VERSION.RELEASE;
            String pushToken = activity.settings.storage.read("push_id");
            api.authFirebase(firebaseAppId, idToken, sessionId, platform, model, manufacturer, timezone, osVersion, pushToken)
                    .enqueue(new AuthCallback(0, activity, "authFirebase"));
        } else {
            // The loading indicator is turned off first, so the screen can take input again while
            // the error shows.
            activity.setLoading(false);
            activity.showAuthFailedError();
        }
    }
}
