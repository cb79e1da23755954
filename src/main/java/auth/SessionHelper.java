/*
 * Bundles many unrelated helpers into one class: kind picks the behaviour and the state lives in
 * two untyped slots, primary and secondary. Each constructor sets kind and fills the slots with
 * what that kind's methods later cast them to. Only accept and b branch on kind; the other methods
 * assume the slots already hold the right types, so calling one on an instance built for another
 * kind fails with a ClassCastException or NullPointerException. For example, the kind-29 keyset
 * setup feeds getPublicKey and decrypt, and the kind-24 map and list feed the view-holder record
 * methods. getInstance caches one kind-29 instance in a static field.
 */
package auth;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import workout.MultiWriter;

import app.chat.util.ChatUtils;
import app.support.AppUtils;
import app.sync.SessionTask;
import app.flow.TaskRunner;
import app.auth.PreferenceStorage;
import app.chat.DismissListener;
import chat.listeners.DialogClickListener;
import chat.listeners.DialogClickHandler;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.internal.firebase_auth_api.a0_2;
import com.google.android.gms.internal.firebase_auth_api.b6_2;
import com.google.android.gms.internal.firebase_auth_api.c0_2;
import com.google.android.gms.internal.firebase_auth_api.c7_2;
import com.google.android.gms.internal.firebase_auth_api.d0_2;
import com.google.android.gms.internal.firebase_auth_api.h7_2;
import com.google.android.gms.internal.firebase_auth_api.h9_2;
import com.google.android.gms.internal.firebase_auth_api.j0_2;
import com.google.android.gms.internal.firebase_auth_api.j8_2;
import com.google.android.gms.internal.firebase_auth_api.k3_2;
import com.google.android.gms.internal.firebase_auth_api.l3_2;
import com.google.android.gms.internal.firebase_auth_api.l7_2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.n3_2;
import com.google.android.gms.internal.firebase_auth_api.p3_2;
import com.google.android.gms.internal.firebase_auth_api.p7_2;
import com.google.android.gms.internal.firebase_auth_api.q0_2;
import com.google.android.gms.internal.firebase_auth_api.q7_2;
import com.google.android.gms.internal.firebase_auth_api.s_2;
import com.google.android.gms.internal.firebase_auth_api.u6_2;
import com.google.android.gms.internal.firebase_auth_api.u7_2;
import com.google.android.gms.internal.firebase_auth_api.v6_2;
import com.google.android.gms.internal.firebase_auth_api.w9_2;
import com.google.android.gms.internal.firebase_auth_api.x9;
import com.google.android.gms.internal.firebase_auth_api.y5_2;
import com.google.android.gms.internal.firebase_auth_api.y_2;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.firebase_auth_api.z_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.RecaptchaActivity;

import kotlinx.coroutines.Job;
import app.dispatch.f0_2;
import app.dispatch.t1_2;

import i9.t_2;
import i9.w_2;

import j0.n0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.dispatch2.e0_2;

import k5.p_2;
import k5.x_2;

import nb.n_2;

import net.quavilin.auth.AuthActivity;
import net.quavilin.auth.model.AuthResponse;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.PreviewActivity;
import net.quavilin.run.R;

import o6.f1_2;
import o6.t0_2;

import app.measurement.b4_2;
import app.measurement.g0_2;
import app.measurement.j2_2;
import app.measurement.r1_2;
import app.measurement.v0_2;
import app.measurement.v2_2;

import ob.o_2;
import ob.r_2;
import ob.u_2;
import ob.v_2;

import org.json.JSONException;
import org.json.JSONObject;

import s1.q_2;

import x.v1_2;

/**
 * Implements many single-method interfaces at once. The overrides read the slots in the layout set
 * by the matching constructor, and only accept and b look at kind.
 */
public final class SessionHelper implements w9_2, c0_2, h7_2, ec.a_2, m_2, g1.i_2, h3.d_2, ye.f_2, p_2,
        kk.f_2, OnSuccessListener, OnCompleteListener {
    /**
     * Cached instance for getInstance. It is replaced whenever a call passes a different string,
     * so it belongs to the most recent string.
     */
    public static SessionHelper instance;
    /**
     * Fixed at construction. It picks the branch in accept (10 or anything else) and in b (2 or
     * anything else); nothing else reads it.
     */
    public final int kind;
    /**
     * Untyped slot whose meaning depends on kind: the keyset object or null for kind 29, Resources
     * for kind 25, an executor for execute. animateBy reassigns it after construction.
     */
    public Object primary;
    /**
     * Second kind-specific slot: the suffix string for kind 29, the variant for kind 6, the
     * running job for animateBy. getInstance compares it to decide whether the cached instance
     * still fits.
     */
    public Object secondary;

    /**
     * General constructor with obj in primary and obj2 in secondary. The four-argument overload
     * stores them the other way round, so the argument order must match the slot layout the chosen
     * kind expects.
     */
    public SessionHelper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 29 builds a keyset whose preference file and keystore key are both named with str, so
     * different str values get separate keysets.
     */
    public SessionHelper(Context context, String str) {
        this.kind = 29;
        this.secondary = str;
        q7_2 keysetManager;
        try {
            u6_2.a();
            u7_2 builder = new u7_2();
            // Example: str "abc" uses preference file com.google.firebase.auth.api.crypto.abc and
            // master key firebear_master_key_id.abc.
            String prefFileName = "com.google.firebase.auth.api.crypto." + str;
            if (context == null) {
                throw new IllegalArgumentException("need an Android context");
            }
            builder.d = context;
            builder.a = "GenericIdpKeyset";
            builder.b = prefFileName;
            builder.g = v6_2.a;
            String masterKeyUri = "android-keystore://firebear_master_key_id." + str;
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            builder.c = masterKeyUri;
            keysetManager = builder.a();
        } catch (GeneralSecurityException | IOException e) {
            // Only these two checked types are caught, so the IllegalArgumentException for a null
            // context still reaches the caller. A crypto failure is only logged and leaves primary
            // null, which getPublicKey and decrypt test before use.
            Log.e("FirebearCryptoHelper", "Exception encountered during crypto setup:\n" + e.getMessage());
            keysetManager = null;
        }
        this.primary = keysetManager;
    }

    public SessionHelper(Context context) {
        this.kind = 25;
        o8.c0_2.h(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 6 puts a Conscrypt-backed q7_2 in primary when the provider exists and supports XDH,
     * and otherwise c7_2(5). secondary keeps the variant, whose algorithm name a and zza read.
     */
    public SessionHelper(l3_2 variant) {
        this.kind = 6;
        this.secondary = variant;
        Object keyEncapsulation;
        try {
            Provider provider = j8_2.A();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt is not available.");
            }
            // The results are discarded. These calls only probe support, and a missing algorithm
            // throws a GeneralSecurityException subtype that selects the fallback.
            KeyFactory.getInstance("XDH", provider);
            KeyAgreement.getInstance("XDH", provider);
            q7_2 conscryptKem = new q7_2(provider, 0);
            keyEncapsulation = conscryptKem;
            // g() runs inside the try, so a GeneralSecurityException from it also selects the
            // fallback.
            conscryptKem.g();
        } catch (GeneralSecurityException unused) {
            keyEncapsulation = new c7_2(5);
        }
        this.primary = keyEncapsulation;
    }

    /**
     * Kind 27 keeps the source and the context for onSuccess. multiWriter is only null-checked and
     * is not stored.
     */
    public SessionHelper(MultiWriter multiWriter, TaskCompletionSource taskCompletionSource, Context context) {
        this.kind = 27;
        this.secondary = taskCompletionSource;
        this.primary = context;
        Objects.requireNonNull(multiWriter);
    }

    public SessionHelper(EditText editText) {
        // Kind 20 registers this watcher on the field and then installs a shared editable factory
        // on it.
        m5.i_2 watcher = new m5.i_2(editText);
        this.kind = 20;
        this.secondary = editText;
        this.primary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked: the unlocked test skips locking once the factory exists. The second test
        // inside the lock stops two threads that both saw null from each creating one.
        if (m5.a_2.b == null) {
            Object lock = m5.a_2.a;
            synchronized (lock) {
                if (m5.a_2.b == null) {
                    m5.a_2 factory = new m5.a_2();
                    try {
                        // Any failure of this class lookup is swallowed. It only leaves m5.a_2.c
                        // unset, and the factory is still stored.
                        m5.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, m5.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    m5.a_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(m5.a_2.b);
    }

    // Kind 21 (the chat's appeal dialog) moved to report.ReportDialog.

    public SessionHelper(TaskRunner taskRunner) {
        // Kind 11: primary starts at 0, and cancel invokes the runner in secondary only when its
        // compareAndSet from 0 to 1 succeeds.
        this.kind = 11;
        this.secondary = taskRunner;
        this.primary = new o1.a_2(0);
    }

    /**
     * Kind 9: j tries strategies[0] first and uses the qa.e_2(8) in primary when the trace is
     * still over 1024 frames.
     */
    public SessionHelper(ec.a_2[] strategies) {
        this.kind = 9;
        this.secondary = strategies;
        this.primary = new qa.e_2(8);
    }

    public SessionHelper(byte[] bArr, Provider provider) throws GeneralSecurityException {
        this.kind = 8;
        // Kind 8: when j6.a_2.d(1) is false the constructor throws, so no instance exists without
        // both the key and the provider that b uses.
        if (j6.a_2.d(1)) {
            this.secondary = new SecretKeySpec(bArr, "AES");
            this.primary = provider;
            return;
        }
        throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
    }

    public SessionHelper(int i) {
        this.kind = i;
        // Kind 23 gets two empty SparseIntArrays, and clearCounts empties only secondary. Kind 24
        // gets the map and list used by the view-holder record methods. Any other kind gets an
        // x.k_2 state at 0f with Long.MIN_VALUE timestamps, which animateBy reads and replaces.
        if (i == 23) {
            this.secondary = new SparseIntArray();
            this.primary = new SparseIntArray();
        } else if (i != 24) {
            v1_2 converter = x.d_2.j;
            Float f = Float.valueOf(0.0f);
            this.primary = new x.k_2(converter, f, (x.p_2) converter.a.invoke(f), Long.MIN_VALUE, Long.MIN_VALUE, false);
        } else {
            this.secondary = new u.q0_2(0);
            this.primary = new u.q_2(null);
        }
    }

    /**
     * Like the three-argument constructor, but obj goes to secondary and obj2 to primary; z is
     * ignored.
     */
    public SessionHelper(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Leaves both slots null. fromJson uses it for kind 18 and fills the slots only after a
     * successful parse.
     */
    public SessionHelper(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Synchronized, so concurrent callers share one instance. Calls with "a", "a", "b", "a" build
     * three instances, because each change of str discards the cached one. context is ignored
     * whenever the cached instance is reused.
     */
    public static synchronized SessionHelper getInstance(Context context, String str) {
        SessionHelper current = instance;
        if (current == null || !Objects.equals((String) current.secondary, str)) {
            instance = new SessionHelper(context, str);
        }
        return instance;
    }

    /**
     * The list starts with a "firebase" entry built from the response's top-level fields, followed
     * by one entry per item of response.f.a in list order.
     */
    public static ob.d_2 createUser(hb.g_2 app, m0_2 response) {
        o8.c0_2.h(app);
        o8.c0_2.h(response);
        ArrayList arrayList = new ArrayList();
        v_2 userInfo = new v_2();
        o8.c0_2.e("firebase");
        o8.c0_2.e(response.a);
        userInfo.a_3 = response.a;
        userInfo.b = "firebase";
        userInfo.e = response.b;
        userInfo.c = response.d;
        // An empty or null photo URL leaves d unset; a non-empty one is parsed and then stored as
        // a string again.
        Uri parse = !TextUtils.isEmpty(response.e) ? Uri.parse(response.e) : null;
        if (parse != null) {
            userInfo.d = parse.toString();
        }
        userInfo.g = response.c;
        userInfo.h = null;
        userInfo.f = response.g;
        arrayList.add(userInfo);
        List list = response.f.a;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                q0_2 providerInfo = (q0_2) list.get(i);
                v_2 providerUserInfo = new v_2();
                o8.c0_2.h(providerInfo);
                providerUserInfo.a_3 = providerInfo.a;
                o8.c0_2.e(providerInfo.d);
                providerUserInfo.b = providerInfo.d;
                providerUserInfo.c = providerInfo.b;
                Uri parse2 = !TextUtils.isEmpty(providerInfo.c) ? Uri.parse(providerInfo.c) : null;
                if (parse2 != null) {
                    providerUserInfo.d = parse2.toString();
                }
                providerUserInfo.e = providerInfo.g;
                providerUserInfo.f = providerInfo.f;
                providerUserInfo.g = false;
                providerUserInfo.h = providerInfo.e;
                arrayList.add(providerUserInfo);
            }
        }
        ob.d_2 user = new ob.d_2(app, arrayList);
        long j = response.i;
        long j2 = response.h;
        user.i = new ob.e_2(j, j2);
        user.j = response.j;
        user.D = response.k;
        user.i(android.support.v4.media.session.a_2.M(response.l));
        List list2 = response.m;
        // A missing list is replaced by an empty one, so F is not null afterwards.
        if (list2 == null) {
            list2 = new ArrayList();
        }
        user.F = list2;
        return user;
    }

    /**
     * For perRow of 1 or more, inRow is reset on every full row and ends below perRow, so the
     * final test adds nothing and the result is count / perRow. Example: count 7, perRow 3 closes
     * rows at items 3 and 6 and returns 2, ignoring the partial row. The else-if branch and the
     * final +1 only fire for perRow 0 or less: perRow 0 gives 3 for count 2 and 1 for count 0.
     */
    public static int countRows(int count, int perRow) {
        int rows = 0;
        int inRow = 0;
        for (int i = 0; i < count; i++) {
            inRow++;
            if (inRow == perRow) {
                rows++;
                inRow = 0;
            } else if (inRow > perRow) {
                rows++;
                inRow = 1;
            }
        }
        return inRow + 1 > perRow ? rows + 1 : rows;
    }

    /**
     * Null or empty input, unparseable JSON, and a non-numeric errorCode that makes getInt throw
     * all give an instance with both slots null. Otherwise each slot is null only when its key is
     * absent; for example {"errorCode":5} gives primary 5 and secondary null.
     */
    public static SessionHelper fromJson(String str) {
        Integer errorCode;
        String errorMsg;
        if (TextUtils.isEmpty(str)) {
            return new SessionHelper(18, false);
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("errorCode")) {
                errorCode = Integer.valueOf(jSONObject.getInt("errorCode"));
            } else {
                errorCode = null;
            }
            if (jSONObject.has("errorMsg")) {
                errorMsg = jSONObject.getString("errorMsg");
            } else {
                errorMsg = null;
            }
            SessionHelper sessionHelper = new SessionHelper(18, false);
            sessionHelper.primary = errorCode;
            sessionHelper.secondary = errorMsg;
            return sessionHelper;
        } catch (JSONException unused) {
            p7.f_2.w("ReadSmsOutputBean", "ReadSmsOutputBean json parse falied");
            return new SessionHelper(18, false);
        }
    }

    public void animateBy(float f, r3.c_2 density, hh.c0_2 coroutineScope) {
        // Only a shift larger than the threshold density derives from n0_2.a does anything;
        // smaller values leave the state and the job untouched.
        if (f > density.X(n0_2.a)) {
            s1.f_2 snapshot = q_2.e();
            wg.c_2 readObserver = snapshot != null ? snapshot.e() : null;
            s1.f_2 previous = q_2.h(snapshot);
            try {
                // The current value is read before the old job is cancelled. With value 10, f 4
                // and the state's f flag set, the new state is built from 10 - 4 = 6; when the
                // flag is clear, a fresh state starts at -f.
                float floatValue = ((Number) ((x.k_2) this.primary).b.getValue()).floatValue();
                t1_2 job = (Job) this.secondary;
                if (job != null) {
                    job.cancel(null);
                }
                x.k_2 state = (x.k_2) this.primary;
                if (state.f) {
                    this.primary = x.d_2.j(state, floatValue - f, 0.0f, 30);
                } else {
                    this.primary = new x.k_2(x.d_2.j, Float.valueOf(-f), null, 60);
                }
                // The launched coroutine gets this helper, and its job replaces secondary so the
                // next call can cancel it.
                this.secondary = f0_2.y(coroutineScope, null, new SessionTask(this, null, 13), 3);
            } finally {
                // Runs on every path, including a throwing body, with the values captured before
                // the try, so it pairs with the q_2 calls at the top.
                q_2.k(snapshot, previous, readObserver);
            }
        }
    }

    public b6_2 build() throws GeneralSecurityException {
        // The key size is checked before the variant, so a builder missing both reports the key
        // size. setKeySize fills secondary; the variant must already be in primary.
        if (((Integer) this.secondary) == null) {
            throw new GeneralSecurityException("Key size is not set");
        } else if (((l3_2) this.primary) != null) {
            return new b6_2(((Integer) this.secondary), (l3_2) this.primary);
        } else {
            throw new GeneralSecurityException("Variant is not set");
        }
    }

    public Task execute(z_2 request) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Executor executor = (Executor) this.primary;
        // The source is handed only to this runnable, which runs on the executor from primary. The
        // returned task finishes only when the runnable completes the source; a null executor
        // throws before anything runs.
        a0_2 runnable = new a0_2();
        runnable.a = this;
        runnable.b = request;
        runnable.c = taskCompletionSource;
        executor.execute(runnable);
        return taskCompletionSource.getTask();
    }

    public Task linkWithCredential(hb.g_2 app, ob.d_2 user, nb.b_2 credential, String str, o_2 callback) {
        o8.c0_2.h(app);
        o8.c0_2.h(credential);
        o8.c0_2.h(user);
        o8.c0_2.h(callback);
        // A null provider list skips this check. A match returns a failed task with status 17015
        // and runs no request.
        List providers = user.f;
        if (providers != null && providers.contains(credential.d())) {
            // The provider is already linked to this user.
            return Tasks.forException(s_2.a(new Status(17015, null, null, null)));
        }
        // Email credentials with an empty c use o_2, which also carries str; those with c set use
        // k_2. Phone credentials clear the static d0_2.a and then use k_2, and every other type
        // uses l. Each request gets the same app and user, and the callback is cast to both r_2
        // and ob.g_2, so it must implement both.
        if (credential instanceof nb.c_2) {
            nb.c_2 emailCredential = (nb.c_2) credential;
            if (TextUtils.isEmpty(emailCredential.c)) {
                z_2 request = new com.google.android.gms.internal.firebase_auth_api.o_2(emailCredential, str);
                request.c = app;
                request.d = user;
                request.e = (r_2) callback;
                request.f = (ob.g_2) callback;
                return execute(request);
            }
            z_2 request = new com.google.android.gms.internal.firebase_auth_api.k_2(emailCredential);
            request.c = app;
            request.d = user;
            request.e = (r_2) callback;
            request.f = (ob.g_2) callback;
            return execute(request);
        }
        if (credential instanceof n_2) {
            n_2 phoneCredential = (n_2) credential;
            d0_2.a.clear();
            z_2 request = new com.google.android.gms.internal.firebase_auth_api.k_2(phoneCredential);
            request.c = app;
            request.d = user;
            request.e = (r_2) callback;
            request.f = (ob.g_2) callback;
            return execute(request);
        }
        z_2 request = new com.google.android.gms.internal.firebase_auth_api.l(credential);
        request.c = app;
        request.d = user;
        request.e = (r_2) callback;
        request.f = (ob.g_2) callback;
        return execute(request);
    }

    /**
     * Returns null both when setup failed and when writing fails. Otherwise it returns the
     * keyset's public part, written through a q7_2 writer and Base64-encoded with URL_SAFE (8),
     * the same flag decrypt reads with.
     */
    public String getPublicKey() {
        if (((q7_2) this.primary) == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        q7_2 keysetWriter = new q7_2(byteArrayOutputStream, 10);
        try {
            // Takes the same lock as decrypt, so the two methods do not use the keyset
            // concurrently.
            synchronized ((q7_2) this.primary) {
                ((q7_2) this.primary).k().J().E(keysetWriter);
            }
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 8);
        } catch (GeneralSecurityException | IOException e) {
            Log.e("FirebearCryptoHelper", "Exception encountered when attempting to get Public Key:\n" + e.getMessage());
            return null;
        }
    }

    /**
     * Decodes str as URL-safe Base64, decrypts it with the keyset's hybrid primitive and returns
     * the plaintext as UTF-8. It returns null when setup failed or decryption throws a
     * GeneralSecurityException.
     */
    public String decrypt(String str) {
        q7_2 keysetManager = (q7_2) this.primary;
        if (keysetManager == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
            return null;
        }
        try {
            String result;
            synchronized (keysetManager) {
                w0.l handle = ((q7_2) this.primary).k();
                try {
                    // This exception is wrapped in IllegalStateException, which the outer catch
                    // does not handle, so in FIPS mode the method throws instead of returning
                    // null.
                    if (y5_2.a()) {
                        throw new GeneralSecurityException("Cannot use non-FIPS-compliant HybridConfigurationV1 in FIPS mode");
                    }
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
                k3_2 hybridDecrypt = (k3_2) handle.z(j8_2.u, k3_2.class);
                // The second argument to b is null. Malformed Base64 makes Base64.decode throw
                // IllegalArgumentException, which also escapes the catch.
                result = new String(hybridDecrypt.b(Base64.decode(str, 8), null), StandardCharsets.UTF_8);
            }
            return result;
        } catch (GeneralSecurityException e) {
            Log.e("FirebearCryptoHelper", "Exception encountered while decrypting bytes:\n" + e.getMessage());
            return null;
        }
    }

    public je.k_2 buildMapping() {
        // These are unmodifiable views, not copies, so pairs added later with addMapping show
        // through an already built result. The forward map comes first and the reverse second.
        return new je.k_2(7, Collections.unmodifiableMap((HashMap) this.secondary), Collections.unmodifiableMap((HashMap) this.primary));
    }

    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i == 32 || i == 48 || i == 64) {
            this.secondary = Integer.valueOf(i);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(i)));
    }

    /**
     * secondary maps key to value and primary maps value to key. Adding (A, 1) and then (B, 1)
     * keeps both keys forward, but the reverse map holds only 1 to B because the later put wins.
     */
    public void addMapping(Enum key, Object value) {
        ((HashMap) this.secondary).put(key, value);
        ((HashMap) this.primary).put(value, key);
    }

    /**
     * primary's b combines keys.b with bArr. n3_2.J builds a context from bArr and keys.c, and a
     * suite id from l7_2.m and l7_2.b, the value zza returns. variant.b is applied to the parts
     * tagged eae_prk; variant.a then takes that result, macLength and an info block tagged
     * shared_secret that carries the suite id and context.
     */
    @Override
    public byte[] a(byte[] bArr, w0.l keys) throws GeneralSecurityException {
        byte[][] prkParts = new byte[4][];
        byte[] sharedSecret = ((p7_2) this.primary).b(((com.google.android.gms.internal.firebase_auth_api.e_2) keys.b).b(), bArr);
        byte[] kemContext = n3_2.J(bArr, ((com.google.android.gms.internal.firebase_auth_api.e_2) keys.c).b());
        byte[][] suiteParts = new byte[2][];
        byte[] kemId = l7_2.b;
        suiteParts[0] = l7_2.m;
        suiteParts[1] = kemId;
        byte[] suiteId = n3_2.J(suiteParts);
        l3_2 variant = (l3_2) this.secondary;
        // The length is the MAC length of the variant's algorithm name: 32 bytes for HmacSha256,
        // 64 for HmacSha512.
        int macLength = Mac.getInstance(variant.b).getMacLength();
        // label is l7_2.o and is reused as the first info part, so both steps start with the same
        // prefix.
        byte[] label = prkParts[0] = l7_2.o;
        prkParts[1] = suiteId;
        Charset charset = h9_2.a;
        prkParts[2] = "eae_prk".getBytes(charset);
        prkParts[3] = sharedSecret;
        return variant.a(macLength, variant.b(n3_2.J(prkParts), null),
                n3_2.J(l7_2.b(2, macLength), label, suiteId, "shared_secret".getBytes(charset), kemContext));
    }

    /**
     * One try covers both branches. Any Throwable, including a checked RemoteException from a
     * binder call, is rethrown unchanged through sneakyThrow although the interface declares none.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                // Kind 10 writes the stored request to the service named by the interface token
                // and sends it with transaction code 1. The callback built around the task source
                // is passed as a strong binder.
                case 10: {
                    f9.d_2 messagingClient = (f9.d_2) this.secondary;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    o8.e_2 service = (f9.b_2) obj;
                    a9.b_2 callback = new a9.b_2(messagingClient, taskCompletionSource);
                    Context context = messagingClient.a;
                    // Stays 0 when the package cannot be found, and that 0 is then written into
                    // the request.
                    int versionCode = 0;
                    try {
                        versionCode = v8.a_2.a(context).d(0, context.getPackageName()).versionCode;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    m8.b_2 request = (m8.b_2) this.primary;
                    request.f = versionCode;
                    f9.c_2 proxy = (f9.c_2) service.n();
                    // Two f_2 option objects are built. The second takes the first one's base and
                    // true, and copies its c flag, which was set to false just before.
                    com.google.android.gms.common.api.g_2 baseOptions = new com.google.android.gms.common.api.g_2(-1, -1, 0, true);
                    Parcelable.Creator<com.google.android.gms.common.api.f_2> creator = com.google.android.gms.common.api.f_2.CREATOR;
                    com.google.android.gms.common.api.f_2 options = new com.google.android.gms.common.api.f_2(baseOptions, false);
                    options.c = false;
                    com.google.android.gms.common.api.g_2 optionsBase = options.a_3;
                    boolean flag = options.c;
                    com.google.android.gms.common.api.f_2 finalOptions = new com.google.android.gms.common.api.f_2(optionsBase, true);
                    finalOptions.c = flag;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                    int marker = f9.a_2.a;
                    obtain.writeStrongBinder(callback);
                    // Each 1 written before a writeToParcel marks the following parcelable as
                    // present, the usual layout for non-null parcelable arguments.
                    obtain.writeInt(1);
                    request.writeToParcel(obtain, 0);
                    obtain.writeInt(1);
                    finalOptions.writeToParcel(obtain, 0);
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // readException rethrows any error the remote side reported. The finally
                        // recycles both parcels whether or not the call succeeds.
                        proxy.a.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain.recycle();
                        obtain2.recycle();
                    }
                    return;
                }
                // Any other kind registers location updates for the listener holder in secondary,
                // using the request in primary. Which of two wire formats it uses depends on
                // whether the client lists the location_updates_with_callback feature at version 1
                // or higher.
                default: {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    i9.i_2 locationClient = (i9.i_2) obj;
                    p3_2 listenerHolder = (p3_2) this.secondary;
                    LocationRequest locationRequest = (LocationRequest) this.primary;
                    locationClient.getClass();
                    n8.h_2 holder = listenerHolder.h();
                    com.google.android.gms.common.api.internal.i_2 listenerKey = (com.google.android.gms.common.api.internal.i_2) holder.b;
                    Objects.requireNonNull(listenerKey);
                    // A null feature list, or no entry with that name, counts as no support.
                    n8.d_2[] features = locationClient.i();
                    int supportsCallback;
                    if (features != null) {
                        int index = 0;
                        n8.d_2 feature;
                        while (true) {
                            if (index >= features.length) {
                                feature = null;
                                break;
                            }
                            feature = features[index];
                            if ("location_updates_with_callback".equals(feature.a_3)) {
                                break;
                            }
                            index++;
                        }
                        if (feature != null && feature.d() >= 1L) {
                            supportsCallback = 1;
                        } else {
                            supportsCallback = 0;
                        }
                    } else {
                        supportsCallback = 0;
                    }
                    u.q0_2 listeners = locationClient.B;
                    // The listener map stays locked while the entry is looked up, replaced and the
                    // request is sent, so these happen as one step per key.
                    synchronized (listeners) {
                        i9.h_2 existing = (i9.h_2) locationClient.B.get(listenerKey);
                        i9.h_2 transport;
                        // Without the feature, an existing transport is reused: its holder is
                        // swapped to the new one and b on the old holder is cleared. With the
                        // feature, or with no entry, a new transport replaces the map entry.
                        if (existing != null && supportsCallback == 0) {
                            p3_2 existingHolder = existing.b;
                            synchronized (existingHolder) {
                                n8.h_2 current = (n8.h_2) existingHolder.c;
                                if (current != holder) {
                                    current.b = null;
                                    existingHolder.c = holder;
                                }
                                transport = existing;
                                existing = null;
                            }
                        } else {
                            transport = new i9.h_2(listenerHolder);
                            locationClient.B.put(listenerKey, transport);
                        }
                        if (supportsCallback != 0) {
                            l6_2 service = (w_2) locationClient.n();
                            String tag = listenerKey.a();
                            // Holds the entry this call replaced, or null. It is sent as field 2
                            // beside the new transport in field 3.
                            i9.h_2 previousTransport = existing == null ? null : existing;
                            i9.e_2 callback = new i9.e_2(null, taskCompletionSource);
                            Parcel parcel = service.I();
                            int marker = i9.b_2.a;
                            // Fields 1, 2, 3 and 6 are written between the T and U calls, followed
                            // by the location request and the callback binder, and the parcel is
                            // sent through J with code 88.
                            parcel.writeInt(1);
                            int header = a.a_2.T(parcel, 20293);
                            a.a_2.S(parcel, 1, 4);
                            parcel.writeInt(2);
                            a.a_2.H(parcel, 2, previousTransport);
                            a.a_2.H(parcel, 3, transport);
                            a.a_2.M(parcel, 6, tag);
                            a.a_2.U(parcel, header);
                            parcel.writeInt(1);
                            locationRequest.writeToParcel(parcel, 0);
                            parcel.writeStrongBinder(callback);
                            service.J(parcel, 88);
                        } else {
                            l6_2 service = (w_2) locationClient.n();
                            // Older format: the request is wrapped in i9.l with Long.MAX_VALUE as
                            // its last argument. Both binders are wrapped in their interfaces,
                            // preferring a local object from queryLocalInterface over a new proxy.
                            i9.l request = new i9.l(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                            IBinder binder = new i9.d_2(taskCompletionSource, transport);
                            String tag = listenerKey.a();
                            int transactionCode = i9.h_2.c;
                            IInterface localCallback = transport.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
                            IInterface locationCallback = localCallback instanceof l9.g_2 ? (l9.g_2) localCallback
                                    : new l9.f_2(transport, "com.google.android.gms.location.ILocationCallback", 5);
                            IInterface localProviderCallback = binder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                            IInterface providerCallback = localProviderCallback instanceof i9.v_2 ? (i9.v_2) localProviderCallback
                                    : new t_2(binder,
                                    "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 5);
                            Parcel parcel = service.I();
                            int marker = i9.b_2.a;
                            parcel.writeInt(1);
                            int header = a.a_2.T(parcel, 20293);
                            a.a_2.S(parcel, 1, 4);
                            parcel.writeInt(1);
                            a.a_2.L(parcel, 2, request, 0);
                            a.a_2.H(parcel, 5, locationCallback.asBinder());
                            a.a_2.H(parcel, 6, providerCallback.asBinder());
                            a.a_2.M(parcel, 8, tag);
                            a.a_2.U(parcel, header);
                            // Sent with code 59. Fields 2, 5, 6 and 8 hold the wrapped request,
                            // the two callback binders and the listener tag.
                            service.J(parcel, 59);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] b(byte[] bArr, int i) throws GeneralSecurityException {
        switch (this.kind) {
            case 2:
                // Kind 2 routes by size: input up to 64 bytes goes to the x9 in secondary, and
                // longer input goes to the helper in primary, such as a kind-8 instance.
                if (bArr.length <= 64) {
                    return ((x9) this.secondary).b(bArr, i);
                }
                return ((SessionHelper) this.primary).b(bArr, i);
            default:
                // Other kinds build a new AES-CMAC Mac on every call and return the first i bytes
                // of the 16-byte tag: i 10 gives 10 bytes, i 16 the whole tag, and i above 16
                // throws. A negative i passes this check but makes Arrays.copyOf throw.
                if (i <= 16) {
                    Mac mac = Mac.getInstance("AESCMAC", (Provider) this.primary);
                    mac.init((SecretKeySpec) this.secondary);
                    byte[] doFinal = mac.doFinal(bArr);
                    if (i != doFinal.length) {
                        return Arrays.copyOf(doFinal, i);
                    }
                    return doFinal;
                }
                throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
    }

    @Override
    public void cancel() {
        // Only a call whose compareAndSet from 0 to 1 succeeds invokes the runner; after that the
        // flag stays 1.
        if (((o1.a_2) this.primary).compareAndSet(0, 1)) {
            ((TaskRunner) this.secondary).invoke();
        }
    }

    @Override
    public Type d() {
        return (Type) this.secondary;
    }

    @Override
    public Object e(kk.z_2 call) {
        Executor executor = (Executor) this.primary;
        // Without a stored executor the call is returned as is; otherwise it is wrapped in kk.m_2
        // together with the executor.
        if (executor == null) {
            return call;
        }
        return new kk.m_2(executor, call);
    }

    @Override
    public boolean f(CharSequence charSequence, int i, int i2, k5.w_2 metadata) {
        // Always returns true. Metadata with bit 4 of c set is skipped and gets no span.
        if ((metadata.c & 4) > 0) {
            return true;
        }
        if (((k5.z_2) this.secondary) == null) {
            // Created on the first span only, reusing the text when it is already Spannable and
            // otherwise copying it into a SpannableString. The span over i to i2 uses flag 33,
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            this.secondary = new k5.z_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((bf.b_2) this.primary).getClass();
        ((k5.z_2) this.secondary).setSpan(new x_2(metadata), i, i2, 33);
        return true;
    }

    @Override
    public void h(y_2 response) {
        w0.l callback = (w0.l) this.secondary;
        j0_2 tokenResponse = (j0_2) response;
        // A non-empty f completes the callback directly through j with f and e. Otherwise
        // primary's n continues with a request built from b, a and d, plus c, the callback and
        // this helper.
        if (!TextUtils.isEmpty(tokenResponse.f)) {
            callback.j(new w0.l(tokenResponse.f, tokenResponse.e, null));
            return;
        }
        ((q7_2) this.primary).n(new com.google.android.gms.internal.firebase_auth_api.n0_2(tokenResponse.b, tokenResponse.a, Long.valueOf(tokenResponse.d)), null, null, tokenResponse.c, null, callback, this);
    }

    /**
     * Steps forward with primary's o, skipping positions whose own character is whitespace. It
     * returns -1 when o yields -1 or lands at the end of the text.
     */
    @Override
    public int i(int i) {
        CharSequence text = (CharSequence) this.secondary;
        do {
            i = ((u0_2) this.primary).o(i);
            if (i == -1 || i == text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(i)));
        return i;
    }

    @Override
    public StackTraceElement[] j(StackTraceElement[] stackTraceElementArr) {
        // Traces of 1024 frames or fewer are returned unchanged. Otherwise only strategies[0] is
        // applied, to the original array, and a result still over 1024 frames goes to the qa.e_2
        // in primary. An empty strategies array throws ArrayIndexOutOfBoundsException.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        ec.a_2[] strategies = (ec.a_2[]) this.secondary;
        StackTraceElement[] trimmed = stackTraceElementArr;
        for (int i = 0; i < 1; i++) {
            ec.a_2 strategy = strategies[i];
            if (trimmed.length <= 1024) {
                return trimmed;
            }
            trimmed = strategy.j(stackTraceElementArr);
        }
        if (trimmed.length > 1024) {
            return ((qa.e_2) this.primary).j(trimmed);
        }
        return trimmed;
    }

    /**
     * Steps backward with primary's p while the character just before the position is whitespace.
     * -1 and position 0 both give -1.
     */
    @Override
    public int k(int i) {
        do {
            i = ((u0_2) this.primary).p(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.secondary).charAt(i - 1)));
        return i;
    }

    /**
     * The spannable built by f, or null when f never added a span.
     */
    @Override
    public Object l() {
        return (k5.z_2) this.secondary;
    }

    /**
     * Like k, but it tests the character at the position itself. Only -1 ends the search early.
     */
    @Override
    public int n(int i) {
        do {
            i = ((u0_2) this.primary).p(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.secondary).charAt(i)));
        return i;
    }

    /**
     * Like i, but it tests the character before the position. Only -1 ends the search early.
     */
    @Override
    public int o(int i) {
        do {
            i = ((u0_2) this.primary).o(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.secondary).charAt(i - 1)));
        return i;
    }

    @Override
    public void onComplete(Task task) {
        RecaptchaActivity activity = (RecaptchaActivity) this.primary;
        String packageName = (String) this.secondary;
        ob.p_2 logger = RecaptchaActivity.V;
        Intent intent = new Intent("android.intent.action.VIEW");
        // If some app handles VIEW and a custom tabs service is installed, the task's URI opens in
        // a custom tab; otherwise it opens through a plain VIEW intent. When nothing resolves
        // VIEW, the error is logged and activity.v() is called.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            List<ResolveInfo> services = activity.getPackageManager()
                    .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            if (services != null && !services.isEmpty()) {
                // A custom tabs provider is installed: open the link in a custom tab.
                Intent customTabIntent = new Intent("android.intent.action.VIEW");
                if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    // The session extra is added even with a null binder, because custom tabs
                    // intents carry it in either case.
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTabIntent.putExtras(bundle);
                }
                customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                customTabIntent.putExtras(new Bundle());
                customTabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                // 0x40000000 is FLAG_ACTIVITY_NO_HISTORY and 0x10000000 is FLAG_ACTIVITY_NEW_TASK,
                // so the page starts in its own task and is not kept in history.
                customTabIntent.addFlags(1073741824);
                customTabIntent.addFlags(268435456);
                customTabIntent.setData((Uri) task.getResult());
                activity.startActivity(customTabIntent, null);
                return;
            }
            Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
            // The application id extra set to packageName lets the browser reuse one tab for this
            // app.
            browserIntent.putExtra("com.android.browser.application_id", packageName);
            browserIntent.addFlags(1073741824);
            browserIntent.addFlags(268435456);
            activity.startActivity(browserIntent);
            return;
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
        activity.v();
    }

    @Override
    public void onSuccess(Object obj) {
        // The source is completed with the result before the receiver is unregistered through the
        // stored context.
        u_2 result = (u_2) obj;
        ((TaskCompletionSource) this.secondary).setResult(result);
        MultiWriter.unregisterReceiver((Context) this.primary);
    }

    public void reportEvents(List list, String str, String str2) {
        if (!list.isEmpty()) {
            // The events are reported in batches of 500, each under its own request id. batchCount
            // is size / 500 + 1: 1200 events give batches of 500, 500 and 200, while exactly 1000
            // give a third, empty batch that only logs "No data to report handler".
            int batchCount = (list.size() / 500) + 1;
            for (int i = 0; i < batchCount; i++) {
                int start = i * 500;
                List subList = list.subList(start, Math.min(list.size(), start + 500));
                String requestId = UUID.randomUUID().toString().replace("-", "");
                long currentTimeMillis = System.currentTimeMillis();
                je.c0_2 config = je.b_2.G(str2, str);
                // The maximum age in days comes from the config's h, or 7 when there is no config;
                // 7 days is 604800000 ms.
                long maxAge = (config != null ? config.h : 7) * 86400000L;
                ArrayList arrayList = new ArrayList();
                for (je.f_2 event : (List<je.f_2>) subList) {
                    String timestamp = event.d;
                    // Events with an empty or non-numeric timestamp, or one older than maxAge, are
                    // dropped; with the default, an event stamped 8 days ago is skipped.
                    if (TextUtils.isEmpty(timestamp)) {
                        continue;
                    }
                    try {
                        if (currentTimeMillis - Long.parseLong(timestamp) > maxAge) {
                            continue;
                        }
                    } catch (NumberFormatException unused) {
                        e0_2.e("hmsSdk", "isTimeExpired(): Data type conversion error : number format !");
                        continue;
                    }
                    arrayList.add(event);
                }
                if (arrayList.size() > 0) {
                    // One bk.d_2 is built per non-empty batch with the ids, secondary and the kept
                    // events, and e() is called on it at once.
                    new bk.d_2(str2, str, (String) this.secondary, arrayList, requestId).e();
                } else {
                    je.r_2 logger = e0_2.a;
                    je.r_2.a(5, "hmsSdk", "No data to report handler");
                }
            }
        }
    }

    public void addPostLayoutInfo(t0_2 holder, c6.e0_2 info) {
        u.q0_2 records = (u.q0_2) this.secondary;
        f1_2 record = (f1_2) records.get(holder);
        // Gets or creates the holder's record, stores info in c and sets bit 8, the bit
        // takeRecordInfo checks for that field.
        if (record == null) {
            record = f1_2.a();
            records.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    /**
     * Returns null when the stored package has no string of that name (getIdentifier gives 0); for
     * example, an unknown name yields null rather than an exception.
     */
    public String getStringByName(String str) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(str, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Empties only the SparseIntArray in secondary; the one in primary keeps its entries.
     */
    public void clearCounts() {
        ((SparseIntArray) this.secondary).clear();
    }

    /**
     * Clears i and puts the b4_2 from secondary back into P(). It then schedules a retry after j
     * seconds, or resets j to 1 and only logs once j exceeds the configured maximum. Example with
     * maximum 8: j 4 retries after 4 s and becomes 8; the next failure retries after 8 s and j
     * becomes 16; the one after that resets j to 1 and schedules nothing.
     */
    public void onTriggerRegistrationFailed(Throwable th) {
        v2_2 service = (v2_2) this.primary;
        service.r();
        r1_2 scion = (r1_2) service.a;
        service.i = false;
        service.P().add((b4_2) this.secondary);
        int maxDelay = (Integer) g0_2.v0.a(null);
        if (service.j > maxDelay) {
            service.j = 1;
            v0_2 logger = scion.f;
            r1_2.l(logger);
            logger.i.c(v0_2.z(scion.q().x()), v0_2.z(th.toString()),
                    "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        v0_2 logger = scion.f;
        r1_2.l(logger);
        logger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", v0_2.z(scion.q().x()),
                v0_2.z(String.valueOf(service.j)), v0_2.z(th.toString()));
        int delaySeconds = service.j;
        // D is created on first use and reused for later retries.
        if (service.D == null) {
            service.D = new j2_2(service, scion, 1);
        }
        service.D.b(delaySeconds * 1000L);
        // Double the retry delay for the next attempt.
        int current = service.j;
        service.j = current + current;
    }

    public c6.e0_2 takeRecordInfo(t0_2 holder, int i) {
        u.q0_2 records = (u.q0_2) this.secondary;
        int index = records.d(holder);
        if (index >= 0) {
            f1_2 record = (f1_2) records.i(index);
            if (record != null) {
                // Flag 4 returns b and flag 8 returns c. The result is null when the holder has no
                // record or the flag's bit is not set. Once neither bit 4 nor bit 8 is left, the
                // entry is removed and the record is reset and handed to f1_2.d; bit 1 alone does
                // not keep it. Example: bits 12, take 4 returns b and leaves 8; take 8 returns c
                // and recycles the record.
                if ((record.a & i) != 0) {
                    record.a = (~i) & record.a;
                    c6.e0_2 info = null;
                    if (i == 4) {
                        info = record.b;
                    } else if (i == 8) {
                        info = record.c;
                    } else {
                        // Reached only for a flag other than 4 or 8 whose bits are set, and those
                        // bits are already cleared by then.
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    if ((record.a & 12) == 0) {
                        records.g(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        f1_2.d.c(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    public void clearDisappearedFlag(t0_2 holder) {
        f1_2 record = (f1_2) ((u.q0_2) this.secondary).get(holder);
        if (record != null) {
            // -2 keeps every bit except bit 1. A holder without a record is ignored.
            record.a &= -2;
        }
    }

    public void removeViewHolder(t0_2 holder) {
        u.q_2 changedHolders = (u.q_2) this.primary;
        // The list in primary is scanned from the end, so only the last matching slot is marked
        // with u.r_2.a and flagged through a. The map entry in secondary is then removed, and its
        // record is reset and handed to f1_2.d.
        int i = changedHolders.j() - 1;
        while (i >= 0) {
            if (holder != changedHolders.k(i)) {
                i--;
                continue;
            }
            Object[] values = changedHolders.c;
            Object value = values[i];
            Object deleted = u.r_2.a;
            // The slot and a are written only when the slot is not already marked.
            if (value != deleted) {
                values[i] = deleted;
                changedHolders.a = true;
            }
            break;
        }
        f1_2 record = (f1_2) ((u.q0_2) this.secondary).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            f1_2.d.c(record);
        }
    }

    @Override
    public void zza(String str) {
        // The Status that a.a_2.Q builds from str is passed to the callback held in secondary.
        Status status = a.a_2.Q(str);
        ((w0.l) this.secondary).a(status);
    }

    @Override
    public byte[] zza() throws GeneralSecurityException {
        byte[] kdfId;
        // HmacSha384 and HmacSha512 are recognised here but then rejected with the KEM error, and
        // any other name fails with the KDF error. Only HmacSha256 reaches the return of l7_2.b,
        // the same id that a puts into its suite id.
        switch (((l3_2) this.secondary).b) {
            case "HmacSha256":
                kdfId = l7_2.f;
                break;
            case "HmacSha384":
                kdfId = l7_2.g;
                break;
            case "HmacSha512":
                kdfId = l7_2.h;
                break;
            default:
                throw new GeneralSecurityException("Could not determine HPKE KDF ID");
        }
        if (!Arrays.equals(kdfId, l7_2.f)) {
            throw new GeneralSecurityException("Could not determine HPKE KEM ID");
        }
        return l7_2.b;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted and the original
        // throwable propagates. The RuntimeException return type only lets accept write throw
        // sneakyThrow(thrown), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
