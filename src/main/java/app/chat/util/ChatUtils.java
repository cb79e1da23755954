package app.chat.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.auth.PreferenceStorage;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;

import installid.InstallationId;

/**
 * Small shared helpers of the chat: logging, the application context, and the two identities every chat
 * request sends (the install id and the signed-in token); also the GPS filter's distance.
 */
public final class ChatUtils {
    /** A number with at most one decimal and no trailing zero: 180.0 gives "180", 72.5 gives "72.5". */
    public static String formatDouble(double value) {
        return new java.text.DecimalFormat("0.#").format(value);
    }

    /** Ends the Huawei ID sign-in (AuthManager.clearSession). */
    public static void signOutHuawei(Context context) {
        AccountAuthManager.getService(context, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).signOut();
    }

    /** The Huawei ID sign-in screen (the sign-in screen starts it for request 1002). */
    public static Intent getSignInIntent2(Context context) {
        return AccountAuthManager.getService(context, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).getSignInIntent();
    }

    /** The application context; set when the chat is configured. */
    public static volatile Context appContext;

    /** The main thread, looked up once by the DI graph's retained lifecycle (app/viewmodel/DisposableSet). */
    public static volatile Thread mainThread;

    private ChatUtils() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void reportError(Throwable error) {
        Log.e("SIT30Chat", "error", error);
    }

    public static String describeError(Exception error) {
        return error == null ? "no error" : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    /** The application context: the configured one, else the running application's. */
    public static Context requireContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            context = null;
        }
        if (context == null) {
            throw new IllegalStateException("The chat has no context yet");
        }
        return context;
    }

    /** This install's id (android_id_install in every chat request). */
    public static String getInstanceId(Context context) {
        return new InstallationId(context, 0).readText();
    }

    /** The signed-in token (token in every chat request); "" when nobody is signed in. */
    public static String loadAuthToken() {
        return new PreferenceStorage(requireContext()).read("token_auth");
    }

    /** Throws the failure held by a kotlin.Result value; other values pass. */
    public static void throwIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A failed kotlin.Result value holding the given error. */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Great-circle distance in metres between two WGS84 points. */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * A finished run's timeline for its summary: its phases (details) and heart rate on a clock
     * from its start; null without phases. The altitude and track are charted on the same clock.
     */
    public static workout.TimelineData buildTimeline(app.sync2.RunStatisticEntity run, java.util.List<app.sync2.RunStatisticDetailEntity> details,
            app.main.RunPulseAverage pulse, workout.AltitudeProfile altitude, java.util.List<app.sync2.StatGpsEntity> track) {
        return workout.TimelineData.of(run, details, pulse, track);
    }
}
