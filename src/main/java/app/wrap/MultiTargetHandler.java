/*
 * Bundles many unrelated callbacks in one class: each constructor sets an integer kind and a
 * target object, and each interface method casts target to the type it needs and delegates to it.
 * The roles shown include parsing a JSON response body through an adapter, forwarding toolbar menu
 * callbacks, measuring child edges with insets and margins, sending a one-way binder call,
 * counting down a latch and starting sessions. onAppForeground and updateSession both lead into
 * startSession, and all three share the flags kept in the target's prefs.
 */
package app.wrap;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.support.AppUtils;

import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.ui2.ToastHelper;

import fb.j0_2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import chat.listeners.CancelDialogClickListener;
import chat.listeners.DialogClickHandler;

import k.f0_2;

import app.chat.support.ItemActionHandler;

import chat.ui.UserLikesAdapter;
import chat.ui.UserPointsAdapter;

import kk.q0_2;

import app.chat.ChatScreenState;
import app.chat.DismissListener;
import app.chat.UserLikesLoader;

import net.quavilin.chat.model.ObjUserPoint;
import net.quavilin.run.R;

import o6.e1_2;
import o6.g0_2;

import app.measurement.b2_2;
import app.measurement.e2_2;
import app.measurement.f1_2;
import app.measurement.m4;
import app.measurement.r1_2;
import app.measurement.r4_2;
import app.measurement.v0_2;
import app.measurement.v2_2;
import app.measurement.x0_2;
import app.measurement.x3_2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import p.f3_2;

import app.dispatch3.h0_2;

/**
 * Handler whose behaviour depends on {@code kind}; each constructor sets the kind and the target it works on.
 */
public final class MultiTargetHandler implements ff.a_2, kk.l, OnCompleteListener, e1_2, r4_2, x0_2, Continuation, o.k_2,
        p.m_2, androidx.lifecycle.d0_2, com.google.android.gms.common.api.internal.m_2 {
    /**
     * Most methods cast target to one fixed type, so calling a method meant for a different kind
     * fails with ClassCastException. (The chat's member lists, kinds 8, 9 and 10, moved to
     * chat.listeners.UserListCallback.)
     */
    public final int kind;
    /**
     * Public and mutable; it stays null for kinds built with the int constructor other than 25
     * until a caller assigns it.
     */
    public Object target;

    /**
     * Kind 29 reads an encoded value for name through wj.a_2.b, decodes it as UTF-8, and builds a
     * qd.d_2 in mode 1 when the decoded text is non-empty, otherwise in mode 0.
     */
    public MultiTargetHandler(Context context, String name) {
        kind = 29;
        String encoded = wj.a_2.b(context, name, "agc_plugin_", "crypto");
        String decoded;
        if (encoded != null) {
            try {
                decoded = new String(qd.a_2.a(encoded), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
                decoded = null;
            }
        } else {
            decoded = null;
        }
        target = !TextUtils.isEmpty(decoded) ? new qd.d_2(context, 1, name) : new qd.d_2(context, 0, name);
    }

    public static MultiTargetHandler fromConsentSetting(String value) {
        // Only a one-character value is mapped through e2_2.e; null, empty or longer strings such
        // as "ab" all yield UNINITIALIZED, and the result is wrapped with kind 16.
        b2_2 status = !TextUtils.isEmpty(value) && value.length() <= 1 ? e2_2.e(value.charAt(0)) : b2_2.UNINITIALIZED;
        return new MultiTargetHandler(status, 16);
    }

    @Override
    public void a(String origin, String name, Bundle params) {
        v2_2 events = (v2_2) this.target;
        // A non-empty origin is rejected; only a null or empty origin logs the params as an "_err"
        // event under origin "auto".
        if (!TextUtils.isEmpty(origin)) {
            events.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        events.v("auto", "_err", params);
    }

    @Override
    public void accept(Object client, Object taskSource) {
        try {
            // The parcel carries the interface token, then a presence flag: 0 for a null request,
            // or 1 followed by the request's own fields.
            TaskCompletionSource source = (TaskCompletionSource) taskSource;
            l6_2 service = (q8.c_2) ((q8.e_2) client).n();
            o8.o_2 request = (o8.o_2) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.c);
            int ignored = e9.a_2.a;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 is sent with flag 1, IBinder's one-way flag, so no reply
                // parcel is passed; the parcel is recycled even if this throws.
                service.b.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The task completes with null as soon as transact returns; no response is awaited.
            source.setResult(null);
        } catch (Throwable th) {
            // rethrow always throws, so this throw only satisfies the compiler, and checked
            // exceptions leave unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * Expects a kind 25 handler, whose target is an o9.l; the packed value is split into x and y
     * by r3.q_2, each passed through its own p2.c_2, and repacked with ei.a_2.c.
     */
    public long computeMaxVelocity(long maximumVelocity) {
        o9.l tracker = (o9.l) this.target;
        tracker.getClass();
        float velocityX = r3.q_2.b(maximumVelocity);
        float velocityY = r3.q_2.c(maximumVelocity);
        if (velocityX > 0.0f && velocityY > 0.0f) {
            return ei.a_2.c(((p2.c_2) tracker.b).b(velocityX), ((p2.c_2) tracker.c).b(velocityY));
        }
        // A non-positive component is reported through r2.a_2.b, and the same packing as above
        // then still runs.
        r2.a_2.b("maximumVelocity should be a positive value. You specified=" + r3.q_2.g(maximumVelocity));
        return ei.a_2.c(((p2.c_2) tracker.b).b(velocityX), ((p2.c_2) tracker.c).b(velocityY));
    }

    @Override
    public void c(String url, int status, Throwable error, byte[] body, Map headers) {
        ((m4) this.target).B(url, status, error, body, headers);
    }

    @Override
    public void d(Object value) {
        androidx.lifecycle.u_2 owner = (androidx.lifecycle.u_2) value;
        p5.m_2 fragment = (p5.m_2) this.target;
        // Acts only when a lifecycle owner arrives and fragment.t0 is set; a null owner or a
        // cleared flag does nothing.
        if (owner != null && fragment.t0) {
            View view = fragment.L();
            // The fragment's view must not already have a parent, because it is about to become
            // the content of fragment.x0.
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            if (fragment.x0 != null) {
                // Written only when h0_2.G(3) returns true; 3 is the value of Log.DEBUG.
                if (h0_2.G(3)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.x0);
                }
                fragment.x0.setContentView(view);
                return;
            }
        }
    }

    @Override
    public int e(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (g0_2) view.getLayoutParams();
        // Top edge minus the child's inset rect b and its top margin: top 100, inset 8, margin 4
        // gives 88.
        return view.getTop() - ((g0_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
    }

    @Override
    public Object f(Object value) {
        ResponseBody body = (ResponseBody) value;
        // The reader is built once and cached on body.a, so later reads of the same body reuse it.
        ResponseBody.BomAwareReader reader = body.a;
        if (reader == null) {
            uj.f_2 source = body.g();
            MediaType type = body.f();
            Charset charset;
            // Falls back to eh.a_2.a when the response has no content type or the type names no
            // charset.
            if (type == null || (charset = MediaType.a(type)) == null) {
                charset = eh.a_2.a;
            }
            reader = new ResponseBody.BomAwareReader(source, charset);
            body.a = reader;
        }
        nd.a_2 jsonReader = new nd.a_2(reader);
        jsonReader.b = false;
        Object result;
        try {
            result = ((fd.k_2) this.target).a(jsonReader);
            // After the adapter returns, the reader must report token 10; anything else means
            // unread trailing content and fails the call, while finally still closes the body.
            if (jsonReader.m0() != 10) {
                throw new fd.g_2(4, "JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    public void onAppForeground() {
        x3_2 service = (x3_2) this.target;
        service.r();
        r1_2 scion = (r1_2) service.a;
        f1_2 prefs = scion.e;
        r1_2.j(prefs);
        t8.a_2 clock = scion.D;
        clock.getClass();
        // Only when prefs.A accepts the current time are flag E raised and the process importance
        // checked.
        if (prefs.A(System.currentTimeMillis())) {
            f1_2 currentPrefs = scion.e;
            r1_2.j(currentPrefs);
            currentPrefs.E.b(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is IMPORTANCE_FOREGROUND; in the background E stays raised, so a later
            // updateSession starts the session.
            if (runningAppProcessInfo.importance == 100) {
                v0_2 logger = scion.f;
                r1_2.l(logger);
                logger.G.a("Detected application was in foreground");
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime;
                // Elapsed realtime is passed only when scion.d.C enables o9.g0_2.e1; otherwise
                // startSession receives 0 for it.
                if (scion.d.C(null, o9.g0_2.e1)) {
                    clock.getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    @Override
    public boolean h(o.m_2 menu, MenuItem menuItem) {
        // T is expected to be a MultiTargetHandler whose target is a Toolbar; with no T the click
        // is reported unhandled.
        p.m_2 menuBuilder = ((ActionMenuView) this.target).T;
        boolean handled = false;
        if (menuBuilder != null) {
            Toolbar toolbar = (Toolbar) ((MultiTargetHandler) menuBuilder).target;
            // The first entry whose a.o() returns true consumes the click; a CopyOnWriteArrayList
            // iterator walks a snapshot, so entries added meanwhile are not visited.
            Iterator iter = ((CopyOnWriteArrayList) toolbar.c0.c).iterator();
            while (iter.hasNext()) {
                if (((p5.b0_2) iter.next()).a.o()) {
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                f3_2 callback = toolbar.e0;
                if (callback != null) {
                    // Otherwise the click goes to toolbar.e0 with feature id 0; without that
                    // callback the method returns false.
                    return ((f0_2) callback).a.D.onMenuItemSelected(0, menuItem);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public void updateSession(long timestampMillis, long elapsedRealtimeMillis) {
        x3_2 service = (x3_2) this.target;
        service.r();
        service.v();
        r1_2 scion = (r1_2) service.a;
        f1_2 prefs = scion.e;
        r1_2.j(prefs);
        // If prefs.A accepts the timestamp, E is raised and scion.q().w() runs before the session
        // check below.
        if (prefs.A(timestampMillis)) {
            r1_2.j(prefs);
            prefs.E.b(true);
            scion.q().w();
        }
        r1_2.j(prefs);
        // The timestamp is stored in prefs.I on every call, even when no session starts.
        prefs.I.b(timestampMillis);
        // E may have been raised just above or earlier by onAppForeground; either way a session
        // starts here, and startSession lowers it.
        if (prefs.E.a()) {
            startSession(timestampMillis, elapsedRealtimeMillis);
        }
    }

    @Override
    public int j() {
        return ((o6.f0_2) this.target).D();
    }

    public void startSession(long timestampMillis, long elapsedRealtimeMillis) {
        x3_2 service = (x3_2) this.target;
        service.r();
        r1_2 scion = (r1_2) service.a;
        // Nothing is recorded while scion.e() is false, and E then stays as it was.
        if (scion.e()) {
            f1_2 prefs = scion.e;
            r1_2.j(prefs);
            prefs.I.b(timestampMillis);
            scion.D.getClass();
            // This fresh elapsed time only feeds the log line; the events below use the
            // elapsedRealtimeMillis argument, which onAppForeground may pass as 0.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            v0_2 logger = scion.f;
            r1_2.l(logger);
            logger.G.b(elapsedRealtime, "Session started, time");
            // Whole seconds of the timestamp: 12,345,678 ms gives session id 12,345.
            long sessionId = timestampMillis / 1000L;
            Long sessionIdValue = sessionId;
            v2_2 events = scion.F;
            r1_2.k(events);
            events.C(timestampMillis, sessionIdValue, "auto", "_sid");
            r1_2.j(prefs);
            // Storing the id in prefs.J and lowering E keeps later updateSession calls from
            // starting another session until prefs.A accepts a timestamp again.
            prefs.J.b(sessionId);
            prefs.E.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            r1_2.k(events);
            events.z(timestampMillis, elapsedRealtimeMillis, bundle, "auto", "_s");
            // The "_ssr" event carrying this string as "_ffr" is logged only when the string is
            // non-empty.
            String referrer = prefs.O.d();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                r1_2.k(events);
                events.z(timestampMillis, elapsedRealtimeMillis, referrerBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public int o() {
        o6.f0_2 layoutManager = (o6.f0_2) this.target;
        return layoutManager.o - layoutManager.A();
    }

    /**
     * Each completed task, whether it succeeded, failed or was cancelled, counts the latch down
     * once.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public View q(int index) {
        return ((o6.f0_2) this.target).u(index);
    }

    @Override
    public int t(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (g0_2) view.getLayoutParams();
        // Bottom edge plus the inset rect b and the bottom margin: bottom 200, inset 8, margin 4
        // gives 212.
        return view.getBottom() + ((g0_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }

    @Override
    public Object then(Task task) {
        AppUtils wrapper = (AppUtils) this.target;
        // A failed token fetch doesn't fail the chain: it is logged and the chain continues with
        // the fixed token "NO_RECAPTCHA".
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            o8.c0_2.h(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
            return wrapper.createTask("NO_RECAPTCHA");
        }
        return wrapper.createTask((String) task.getResult());
    }

    @Override
    public void v(o.m_2 menu) {
        o.k_2 callback = ((ActionMenuView) this.target).O;
        if (callback != null) {
            callback.v(menu);
        }
    }

    /**
     * Stores obj unchecked, so obj must match the type that kind's methods cast target to.
     */
    public MultiTargetHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public MultiTargetHandler(AppMeasurementSdk appMeasurementSdk, o8.t_2 listener) {
        this.kind = 1;
        this.target = listener;
        // Registers a kb.b_2 wrapping this handler with the SDK through a().
        appMeasurementSdk.a(new kb.b_2(this, 1));
    }

    public MultiTargetHandler(fd.d_2 gson, fd.k_2 adapter) {
        this.kind = 5;
        this.target = adapter;
    }

    public MultiTargetHandler(int kind) {
        this.kind = kind;
        // Only kind 25 gets a target here: the o9.l that computeMaxVelocity expects.
        switch (kind) {
            case 25:
                target = new o9.l();
                return;
            default:
                return;
        }
    }

    public MultiTargetHandler(TextView view) {
        this.kind = 6;
        this.target = new m5.g_2(view);
    }

    public MultiTargetHandler(hb.g_2 app) {
        this.kind = 22;
        app.a();
        Context context = app.a;
        ob.f_2 refresher = new ob.f_2();
        ob.f_2.e.t("Initializing TokenRefresher");
        // Priority 10 is THREAD_PRIORITY_BACKGROUND; messages to the a6.f_2 handler built on this
        // looper run on this thread, not the main one.
        HandlerThread thread = new HandlerThread("TokenRefresher", 10);
        thread.start();
        Looper looper = thread.getLooper();
        a6.f_2 handler = new a6.f_2(looper, 1, false);
        Looper.getMainLooper();
        refresher.c = handler;
        app.a();
        String appName = app.b;
        refresher.d = new j0_2(refresher, appName);
        this.target = refresher;
        // c_2.b receives the Application before c_2.e receives a p_2 wrapping this handler.
        com.google.android.gms.common.api.internal.c_2.b((Application) context.getApplicationContext());
        com.google.android.gms.common.api.internal.c_2.e.a(new com.google.android.gms.common.api.internal.p_2(this, 1));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable propagates unchanged.
        throw (T) thrown;
    }
}
