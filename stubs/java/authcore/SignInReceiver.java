// Stand-in for Firebase Auth's provider sign-in receiver: takes the one answer of the provider's
// sign-in screen (GenericIdpActivity), unregisters, and completes the sign-in task. The stand-in
// screen always answers cancelled.
package authcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcasts;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.s_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import workout.ReceiverRegistration;

/**
 * Each broadcast unregisters this receiver and fails the task with the intent's status, 18001 when
 * absent; unlike Firebase's receiver, a successful answer never completes a sign-in.
 */
public final class SignInReceiver extends BroadcastReceiver {
    public static final String EXTRA_STATUS = "com.google.firebase.auth.internal.STATUS";

    private final ReceiverRegistration registration;
    private final Activity activity;
    private final TaskCompletionSource source;
    private final FirebaseAuth auth;

    public SignInReceiver(ReceiverRegistration registration, Activity activity, TaskCompletionSource source, FirebaseAuth auth) {
        this.registration = registration;
        this.activity = activity;
        this.source = source;
        this.auth = auth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcasts.getInstance(activity).unregisterReceiver(this);
        registration.registered = false;
        registration.receiver = null;
        source.setException(s_2.a(new Status(intent.getIntExtra(EXTRA_STATUS, 18001), "The sign-in was cancelled", null, null)));
    }
}
