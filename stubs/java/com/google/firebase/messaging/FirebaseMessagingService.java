// Stand-in for Firebase Messaging's FirebaseMessagingService (an AAR, not served): a plain Service that a push
// (a RemoteMessage) and a new push token are handed to. Nothing connects to Firebase; the launcher and tests
// deliver a push by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
