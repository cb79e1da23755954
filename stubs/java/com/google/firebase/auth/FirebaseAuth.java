// Stand-in for Firebase Auth, with the fields the app's inlined code reads: a = app, f = current user,
// h = lock, i = tenant, n = user store, o = provider sign-in state, q = token refresher holder. A
// credential signs in a local user named after its token; ID tokens are issued here, not by Google.
package com.google.firebase.auth;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import account.DispatchHolderResult;
import appcore.AppInstance;
import authcore.PendingResult;
import authcore.TokenManager;
import authresult.TokenResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import internal.HttpRequest;
import workout.ReceiverRegistration;

public class FirebaseAuth {
    /** The provider sign-in state: a pending flow's result and the receiver that waits for it. */
    public static final class GenericIdpState {
        public final PendingResult pendingResult = new PendingResult();
        public final ReceiverRegistration receiverState = new ReceiverRegistration();
    }

    private static FirebaseAuth instance;

    public final AppInstance a;
    public TokenManager f;
    public final Object h = new Object();
    public String i;
    public HttpRequest n;
    public final GenericIdpState o = new GenericIdpState();
    public k3.x_2 q;

    private FirebaseAuth(AppInstance app) {
        this.a = app;
        this.n = new HttpRequest(app.context.getSharedPreferences("com.google.firebase.auth.api.Store." + app.name, Context.MODE_PRIVATE));
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** Tells ID-token listeners of a new user; the app registers none. */
    public static void e(FirebaseAuth auth, ob.d_2 user) {
    }

    /** Tells auth-state listeners of a new user; the app registers none. */
    public static void c(FirebaseAuth auth, ob.d_2 user) {
    }

    public Task<ob.u_2> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("credential has no ID token"));
        }
        String uid = UUID.nameUUIDFromBytes((credential.provider + ":" + credential.idToken).getBytes(StandardCharsets.UTF_8)).toString();
        f = new TokenManager(a.name, uid, null, null);
        q = new k3.x_2(new authcore.TokenRefresher(() -> { }));
        return Tasks.forResult(new ob.u_2(f));
    }

    public Task<TokenResult> getAccessToken(DispatchHolderResult user) {
        if (!(user instanceof ob.d_2)) {
            return Tasks.forException(new IllegalStateException("no signed-in user"));
        }
        return Tasks.forResult(new TokenResult("standin-id-token." + ((ob.d_2) user).b.a_3));
    }
}
