// Stand-in for Firebase's app: one default app, made on first use from the running application.
package com.google.firebase;

import android.content.Context;

import appcore.AppInstance;
import appcore.AppOptions;

public final class FirebaseApp extends AppInstance {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp defaultApp;

    private FirebaseApp(Context context) {
        super(DEFAULT_APP_NAME, new AppOptions("standin-api-key", "1:000000000000:android:standin"), context);
    }

    /**
     * The default app is made on demand from the current application, while the real one needs
     * FirebaseApp.initializeApp and reads its options from the app's resources.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (context == null) {
                    throw new IllegalStateException("no application");
                }
                defaultApp = new FirebaseApp(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized", e);
            }
        }
        return defaultApp;
    }

    public static FirebaseApp getInstance(String name) {
        if (!DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return getInstance();
    }
}
