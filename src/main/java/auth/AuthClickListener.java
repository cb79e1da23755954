/*
 * Serves several buttons of the sign-in activity through one listener, where the action number
 * fixed at construction chooses what a click does. Depending on that number, a click returns the
 * stored tip to the caller, starts Google, apple.com or Huawei sign-in, validates and sends an
 * email/password login, opens or copies the profile link, or asks to log out. Work that finishes
 * later is handed to LoginCallback, AuthCallback or DialogClickListener, each given the same
 * activity. The listener keeps no state of its own beyond the activity and the action.
 */
package auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import appcore.AppInstance;

import auth2.AuthApiProvider;

import authcore.PendingResult;
import authcore.SignInReceiver;
import authcore.TokenManager;
import authcore.TokenRefresher;

import broadcast.LocalBroadcasts;
import broadcast.ReceiverRecord;

import checks.VersionStore;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.s_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import common.HashUtils;

import internal.HttpRequest;

import java.util.ArrayList;
import java.util.Locale;

import localization.Localization;

import net.quavilin.auth.AuthActivity;
import net.quavilin.auth.api.AuthApi;
import net.quavilin.run.R;

import version.ClientVersion;

import workout.ReceiverRegistration;

public final class AuthClickListener implements View.OnClickListener {

    public final AuthActivity activity;
    /**
     * Values 0 to 7 have their own branches in onClick, and any other number falls through to the
     * logout confirmation.
     */
    public final int action;

    public AuthClickListener(AuthActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Hands the activity's tip back to the caller as an OK result, then closes the
            // activity.
            case 0:
                AuthActivity authActivity = this.activity;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("TIP", authActivity.tip);
                authActivity.setResult(Activity.RESULT_OK, resultIntent);
                authActivity.finish();
                break;
            case 1:
                authActivity = this.activity;
                // Both the availability flag and a built sign-in client are needed. If either is
                // missing, only a "not available" toast is shown and loading is never turned on.
                if (authActivity.googleAvailable && authActivity.googleSignInClient != null) {
                    authActivity.setLoading(true);
                    FirebaseAuth currentAuth = authActivity.firebaseAuth;
                    // Before the provider sign-out, the local Firebase session is dropped: the
                    // cached token entry, the stored user record and the token refresh callback
                    // are all removed.
                    HttpRequest storage = currentAuth.n;
                    VersionStore.checkNotNull(storage);
                    SharedPreferences prefs = (SharedPreferences) storage.preferences;
                    TokenManager tokenManager = currentAuth.f;
                    if (tokenManager != null) {
                        // The key is built from the fixed prefix and this user's uid, so only that
                        // user's cached token entry is removed.
                        String tokenKey = HashUtils.join("com.google.firebase.auth.GET_TOKEN_RESPONSE.", tokenManager.user.uid);
                        prefs.edit().remove(tokenKey).apply();
                        currentAuth.f = null;
                    }

                    // Removed whether or not a token manager existed, so the stored user record is
                    // cleared in both cases.
                    prefs.edit().remove("com.google.firebase.auth.FIREBASE_USER").apply();
                    FirebaseAuth.e(currentAuth, null);
                    FirebaseAuth.c(currentAuth, null);
                    k3.x_2 handlerHolder = currentAuth.q;
                    Handler refreshHandler;
                    TokenRefresher refresher;
                    // When a refresher exists, its pending runnable is taken off its handler so
                    // that no refresh fires after the session is cleared.
                    if (handlerHolder != null) {
                        refresher = (TokenRefresher) handlerHolder.b;
                        refreshHandler = refresher.handler;
                        Runnable refreshTask = refresher.refreshRunnable;
                        refreshHandler.removeCallbacks(refreshTask);
                    }

                    Task signOutTask = authActivity.googleSignInClient.signOut();
                    // Continues on the activity's lifecycle with LoginCallback action 0 once
                    // the Google sign-out completes.
                    signOutTask.addOnCompleteListener(authActivity, new LoginCallback(authActivity, 0));
                } else {
                    authActivity.showToast(authActivity.getLocalizedString(R.string.sit30_auth_login_gms_not_available));
                }
                break;
            case 2:
                authActivity = this.activity;
                // Without a FirebaseAuth instance the apple.com flow cannot start, so only the
                // failure message is shown.
                if (authActivity.firebaseAuth == null) {
                    authActivity.showAuthFailedError();
                } else {
                    authActivity.setLoading(true);
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    VersionStore.checkNotEmpty("apple.com");
                    VersionStore.checkNotNull(instance);
                    // The bundle holds the extras for the web sign-in activity: API key, provider
                    // id, empty custom parameters, client version, tenant id, app name and no
                    // custom auth domain.
                    Bundle bundle = new Bundle();
                    Bundle customParams = new Bundle();
                    AppInstance app = instance.a;
                    app.checkNotDeleted();
                    bundle.putString("com.google.firebase.auth.KEY_API_KEY", app.options.apiKey);
                    bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com");
                    bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams);
                    bundle.putString("com.google.firebase.auth.internal.CLIENT_VERSION", ClientVersion.getInstance().getVersionName());
                    String tenantId;
                    synchronized (instance.h) {
                        tenantId = instance.i;
                    }
                    // A null tenant id is put into the bundle as it is.
                    bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId);
                    AppInstance namedApp = instance.a;
                    namedApp.checkNotDeleted();
                    bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", namedApp.name);
                    bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null);
                    PendingResult pendingResult = authActivity.firebaseAuth.o.pendingResult;
                    Task pendingTask;
                    // A pending sign-in result is reused only within one hour
                    if (System.currentTimeMillis() - pendingResult.timestamp < 3600000L) {
                        pendingTask = pendingResult.task;
                    } else {
                        pendingTask = null;
                    }
                    // For example, a result stamped 40 minutes ago gives 2400000 ms, which is
                    // below 3600000, so its task is reused instead of launching a new sign-in. A
                    // reused task reports failure through LoginCallback action 2, while a fresh
                    // task below uses action 3.
                    if (pendingTask != null) {
                        pendingTask.addOnSuccessListener(new LoginCallback(authActivity, 1))
                                .addOnFailureListener(new LoginCallback(authActivity, 2));
                    } else {
                        FirebaseAuth auth = authActivity.firebaseAuth;
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        ReceiverRegistration registration = auth.o.receiverState;
                        Task signInTask;
                        // Only one receiver registration may be active. If one is already
                        // registered, the click fails at once with a task carrying status 17057
                        // and no second sign-in activity is started.
                        if (!registration.registered) {
                            SignInReceiver receiver = new SignInReceiver(registration, authActivity, source, auth);
                            registration.receiver = receiver;
                            // The receiver is registered with the local broadcast registry by
                            // hand. One record is added under the receiver and again under each
                            // action of the filter, all inside the lock on receivers, so the
                            // by-receiver and by-action maps change together.
                            LocalBroadcasts broadcasts = LocalBroadcasts.getInstance(authActivity);
                            IntentFilter filter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
                            synchronized (broadcasts.receivers) {
                                ReceiverRecord record = new ReceiverRecord(filter, receiver);
                                ArrayList records = (ArrayList) broadcasts.receivers.get(receiver);
                                if (records == null) {
                                    records = new ArrayList<>(1);
                                    broadcasts.receivers.put(receiver, records);
                                }
                                records.add(record);
                                // The filter was built with a single action, so this loop adds the
                                // record to exactly one action list.
                                for (int actionIndex = 0; actionIndex < filter.countActions(); actionIndex++) {
                                    String filterAction = filter.getAction(actionIndex);
                                    ArrayList actionRecords = (ArrayList) broadcasts.actions.get(filterAction);
                                    if (actionRecords == null) {
                                        actionRecords = new ArrayList<>(1);
                                        broadcasts.actions.put(filterAction, actionRecords);
                                    }
                                    actionRecords.add(record);
                                }
                            }
                            // Set only after both maps hold the record, so a later click takes the
                            // failure branch instead of registering again.
                            registration.registered = true;
                            Context applicationContext = authActivity.getApplicationContext();
                            VersionStore.checkNotNull(applicationContext);
                            // commit writes synchronously, so the app name is stored before the
                            // sign-in activity is launched.
                            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper",
                                    0).edit();
                            AppInstance processApp = auth.a;
                            processApp.checkNotDeleted();
                            editor.putString("firebaseAppName", processApp.name);
                            editor.commit();
                            // An explicit intent inside this package carries the bundle to the web
                            // sign-in activity. The receiver registered above was given source,
                            // and signInTask is that source's task.
                            Intent signInIntent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN");
                            signInIntent.setClass(authActivity, GenericIdpActivity.class);
                            signInIntent.setPackage(authActivity.getPackageName());
                            signInIntent.putExtras(bundle);
                            authActivity.startActivity(signInIntent);
                            signInTask = source.getTask();
                        } else {
                            signInTask = Tasks.forException(s_2.a(new Status(17057, null, null, null)));
                        }
                        signInTask.addOnSuccessListener(new LoginCallback(authActivity, 1))
                                .addOnFailureListener(new LoginCallback(authActivity, 3));
                    }
                }
                break;
            case 3:
                AuthActivity authActivity2 = this.activity;
                int action = 1;
                AuthManager.logDebug("DemoAuth", "Huawei: нажата кнопка входа");
                // When the flag is off, only a toast is shown and no dialog opens.
                if (!authActivity2.huaweiAvailable) {
                    authActivity2.showToast(authActivity2.getLocalizedString(R.string.sit30_auth_login_hms_not_available));
                } else {
                    // Huawei sign-in first shows an email notice; only the positive button
                    // continues, through DialogClickListener action 1.
                    AlertDialog.Builder builder = new AlertDialog.Builder(authActivity2.activity);
                    builder.setTitle(authActivity2.getLocalizedString(R.string.sit30_auth_huawei_email_title))
                            .setMessage(authActivity2.getLocalizedString(R.string.sit30_auth_huawei_email_message))
                            .setPositiveButton(authActivity2.getLocalizedString(R.string.sit30_auth_continue), new DialogClickListener(authActivity2, action))
                            .setNegativeButton(authActivity2.getLocalizedString(R.string.sit30_auth_cancel), null)
                            .show();
                }
                break;
            case 4:
                authActivity = this.activity;
                String langJson = "";
                String email = "";
                // The soft keyboard is hidden first, but only when some view has focus; a missing
                // input service is tolerated.
                View currentFocus = authActivity.getCurrentFocus();
                InputMethodManager imm;
                if (currentFocus != null) {
                    imm = (InputMethodManager) authActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }

                // Both fields are trimmed, and a null Editable leaves the empty default.
                Editable emailText = authActivity.emailEditText.getText();
                if (emailText != null) {
                    email = emailText.toString().trim();
                }

                String password = "";
                Editable passwordText = authActivity.passwordEditText.getText();
                if (passwordText != null) {
                    password = passwordText.toString().trim();
                }

                // Validation stops at the first problem, in this order: empty email, email that
                // fails the platform pattern, empty password, then a password shorter than 6.
                // Loading starts and the request is sent only when all four pass.
                if (TextUtils.isEmpty(email)) {
                    authActivity.emailInputLayout.setError(authActivity.getLocalizedString(R.string.sit30_auth_login_error_empty_email));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    authActivity.emailInputLayout.setError(authActivity.getLocalizedString(R.string.sit30_auth_login_error_invalid_email));
                } else {
                    // The email error is cleared as soon as the email passes, even if the password
                    // then fails.
                    authActivity.emailInputLayout.setError((CharSequence) null);
                    if (TextUtils.isEmpty(password)) {
                        authActivity.passwordInputLayout.setError(authActivity.getLocalizedString(R.string.sit30_auth_login_error_empty_password));
                    } else if (password.length() < 6) {
                        authActivity.passwordInputLayout.setError(authActivity.getLocalizedString(R.string.sit30_auth_login_error_short_password));
                    } else {
                        authActivity.passwordInputLayout.setError((CharSequence) null);
                        authActivity.setLoading(true);
                        // With language options set, the payload is a small JSON object; for
                        // example, app language "en", system "de" and country "DE" give
                        // {"langApp":"en","sysLanguage":"de","phone_country":"DE"}. Without
                        // options it is "{}".
                        if (authActivity.settings.languageOptions != null) {
                            String langApp = "{\"langApp\":\"" + Localization.getCurrentBundle().languageCode + "\",\"sysLanguage\":\"" + Locale.getDefault().getLanguage() + "\",\"phone_country\":\"" + Locale.getDefault().getCountry() + "\"}";
                            if (langApp != null) {
                                langJson = langApp;
                            }
                        } else {
                            langJson = "{}";
                        }

                        // An empty string would fall back to "{}" here.
                        String langPayload = langJson.isEmpty() ? "{}" : langJson;
                        AuthApi api = AuthApiProvider.getAuthApi(authActivity);
                        String app_id = authActivity.settings.appId;
                        // The request also carries the stored session text, device model and
                        // maker, time-zone offset, OS release and the stored push id.
                        String session = AuthManager.getSessionStore(authActivity).readText();
                        // Throws NullPointerException here when metadata is null, before any
                        // request is built.
                        authActivity.settings.metadata.getClass();
                        String model = Build.MODEL;
                        String manufacturer = Build.MANUFACTURER;
                        String timezone = AuthManager.timeZoneOffset();
                        String os_version = Build.VERSION.RELEASE;
                        String push_token = authActivity.settings.storage.read("push_id");

                        // The API version sent with this login is fixed at "1.0".
                        String api_version = "1.0";

                        // The response is handled by AuthCallback, tagged "authEmail".
                        api.authEmail(app_id, email, password, session, api_version, model, manufacturer, timezone, os_version, push_token, langPayload)
                                .enqueue(new AuthCallback(0, authActivity, "authEmail"));
                    }
                }
                break;
            case 5:
                AuthActivity urlActivity = this.activity;
                // Opens the site URL taken from the activity's settings.
                urlActivity.openUrl(urlActivity.settings.siteUrl);
                break;
            case 6:
                AuthActivity profileActivity = this.activity;
                // An empty stored profile URL makes the click do nothing. Otherwise the current
                // token is appended, giving the stored URL followed by "?token=" and the token.
                String profileUrl = profileActivity.settings.storage.read("url_profile");
                if (!profileUrl.isEmpty()) {
                    String tokenUrl = profileUrl + "?token=" + AuthManager.getToken();
                    profileActivity.openUrl(tokenUrl);
                }
                break;
            case 7:
                AuthActivity copyActivity = this.activity;
                // Copies the stored profile URL without any token. An empty URL or a missing
                // clipboard service leaves the click silent, with no toast.
                String copiedUrl = copyActivity.settings.storage.read("url_profile");
                if (!copiedUrl.isEmpty()) {
                    Object clipboardService = copyActivity.getSystemService("clipboard");
                    ClipboardManager clipboard = (ClipboardManager) clipboardService;
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("profile_url", copiedUrl);
                        clipboard.setPrimaryClip(clip);
                        String copiedMessage = copyActivity.getLocalizedString(R.string.sit30_auth_link_copied);
                        copyActivity.showToast(copiedMessage);
                    }
                }
                break;
            default:
                // Reached for any action outside 0 to 7.
                AuthActivity activity = this.activity;

                // Logout only happens after confirmation, through DialogClickListener action 0.
                new AlertDialog.Builder(activity.activity).setTitle(activity.getLocalizedString(R.string.sit30_auth_login_logout_title)).setMessage(activity.getLocalizedString(R.string.sit30_auth_login_logout_message)).setPositiveButton(activity.getLocalizedString(R.string.sit30_auth_yes), new DialogClickListener(activity, 0)).setNegativeButton(activity.getLocalizedString(R.string.sit30_auth_cancel), null).show();
        }

    }
}
