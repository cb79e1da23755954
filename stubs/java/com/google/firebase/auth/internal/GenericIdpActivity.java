// Stand-in for Firebase Auth's provider (e.g. Apple) sign-in screen: there is no provider here, so it
// answers cancelled at once to the waiting receiver and closes.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import authcore.SignInReceiver;
import broadcast.LocalBroadcasts;

public class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        answer.putExtra(SignInReceiver.EXTRA_STATUS, 18001);
        LocalBroadcasts.getInstance(this).sendBroadcast(answer);
        finish();
    }
}
