/*
 * Serves several unrelated roles through two untyped fields, payload and holder, whose types are
 * fixed by the constructor or by direct assignment; among them are a billing event logger, a
 * saved-state save and restore pair, an exclusive file lock, a task-completion cleanup listener
 * and host flag propagation. Most methods cast the fields to the types their own role needs, so
 * calling a method meant for another role fails with ClassCastException, which the logging methods
 * catch and only report. The logging methods build an entry from an i3_2 context plus one event
 * part and pass it to MultiWriter.logBillingEvent. Saved state must be restored before the owner
 * reaches STARTED, and only once.
 */
package app.dispatch3;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.a3_2;
import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.d3_2;
import com.google.android.gms.internal.play_billing.e1_2;
import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.h3_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.l3_2;
import com.google.android.gms.internal.play_billing.n3_2;
import com.google.android.gms.internal.play_billing.o3;
import com.google.android.gms.internal.play_billing.p3_2;
import com.google.android.gms.internal.play_billing.t3_2;
import com.google.android.gms.internal.play_billing.v3_2;
import com.google.android.gms.internal.play_billing.w2;
import com.google.android.gms.internal.play_billing.w3_2;
import com.google.android.gms.internal.play_billing.x2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import workout.MultiWriter;
import app.support.AppUtils2;
import app.lazy.DoublePair;
import j6.HashUtils;
import app.measurement.ExerciseKind;
import s2.Bindable;
import s2.Result;
import yb.CursorUtil;
import zj.ErrorHandler;

public final class StateHolder implements p7.Provider, r1.Observer, Bindable, OnCompleteListener {
    /**
     * Its type depends on the role: the i3_2 log context for logging, the SavedStateController for
     * saved state, the path String for lockFile, a CopyOnWriteArrayList for the propagateFlag
     * methods, the TaskRegistry for onComplete.
     */
    public Object payload;
    /**
     * Paired with payload: a MultiWriter for logging, a ControllerAdapter for saved state, a
     * FileChannel for lockFile (null until a lock succeeds), the FragmentHost for the
     * propagateFlag methods, a TaskCompletionSource for onComplete.
     */
    public Object holder;

    public StateHolder(Object payload, Object holder) {
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final Object a(Object obj) {
        return ((wg.c_2) this.holder).invoke(obj);
    }

    @Override
    public final Result apply() {
        // Passes holder as the argument to the s2.Factory stored in payload and returns that
        // Result.
        return ((s2.Factory) this.payload).f(this.holder);
    }

    @Override
    public final Object b(r1.d_2 scope, Object obj) {
        // Here payload, not holder, supplies the wg.e_2 function, unlike a(), which reads holder.
        return ((wg.e_2) this.payload).invoke(scope, obj);
    }

    @Override
    public final boolean c(ai.b_2 obj) {
        // Accepts every argument, including null, without inspecting it.
        return true;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean d() {
        // Returns true with no state consulted.
        return true;
    }

    /**
     * Casts holder to FragmentHost; when its v is non-null, calls o(true) on the l_2 of v.p(), and
     * a null v skips that call.
     */
    public final void propagateFlagO(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.o(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling p(true) instead.
     */
    public final void propagateFlagP(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.p(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling q(true) instead.
     */
    public final void propagateFlagQ(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.q(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling r(true) instead.
     */
    public final void propagateFlagR(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.r(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    @Override
    public final void onComplete(Task task) {
        // Runs once the task finishes, whatever its outcome, and drops this completion source from
        // registry.e; the removal holds registry.f, so it is serialized with any other block that
        // synchronizes on f.
        za.TaskRegistry registry = (za.TaskRegistry) this.payload;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.holder;
        synchronized (registry.f) {
            registry.e.remove(taskCompletionSource);
        }
    }

    /**
     * Same host step as propagateFlagO, calling e(true) instead.
     */
    public final void propagateFlagE(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.e(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO with f(true), but reads fragmentHost.t.h first, so a null t
     * throws NullPointerException before the flag call.
     */
    public final void propagateFlagF(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        u_2 host = fragmentHost.t.h;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.f(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling g(true) instead.
     */
    public final void propagateFlagG(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.g(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling h(true) instead.
     */
    public final void propagateFlagH(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.h(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }
    /**
     * Same host step as propagateFlagO, calling i(true) instead.
     */
    public final void propagateFlagI(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.i(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Same host step as propagateFlagO, calling l(true) instead.
     */
    public final void propagateFlagL(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.l(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Same host step as propagateFlagO, calling m(true) instead.
     */
    public final void propagateFlagM(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.m(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Same host step as propagateFlagO, calling n(true) instead.
     */
    public final void propagateFlagN(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.n(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Same host step as propagateFlagO, calling j(true) instead.
     */
    public final void propagateFlagJ(boolean b) {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.j(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Same host step as propagateFlagO with k(true); like propagateFlagF it reads fragmentHost.t.h
     * first, so a null t throws before the flag call.
     */
    public final void propagateFlagK(boolean b)
    {
        FragmentHost fragmentHost = (FragmentHost) this.holder;
        u_2 host = fragmentHost.t.h;
        FragmentRef fragmentRef = fragmentHost.v;
        if (fragmentRef != null) {
            fragmentRef.p().l_2.k(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            } else {
                if (b) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Writes one nested bundle under the fixed BundlableSavedStateRegistry key: it starts with
     * bundle f, then passes each provider's a() result to ErrorHandler.R under that provider's
     * key.
     */
    public final void saveState(Bundle bundle) {
        x6.SavedStateController savedStateRegistryController = (x6.SavedStateController) this.payload;
        Bundle bundle2 = AppUtils2.toBundle(Arrays.copyOf(new DoublePair[0], 0));
        Bundle bundle3 = savedStateRegistryController.f;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        // The loop over d runs entirely under lock c, so it sees one consistent set of providers
        // as long as writers of d also lock c.
        synchronized (savedStateRegistryController.c) {
            for (Map.Entry entry : (Set<Map.Entry>) savedStateRegistryController.d.entrySet()) {
                ErrorHandler.R(bundle2, (String) entry.getKey(), ((v6.ValueProvider) entry.getValue()).a());
            }
        }
        // When the nested bundle ends up empty, bundle is left untouched and nothing is saved
        // under the key.
        if (!bundle2.isEmpty()) {
            ErrorHandler.R(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
        }
    }

    /**
     * Calls the controller's a() directly; restoreState also calls it, but only while e is false.
     */
    public final void refreshRegistry() {
        ((x6.SavedStateController) this.payload).a();
    }

    /**
     * Must run before the owner reaches STARTED and at most once per controller, because g is set
     * to true at the end and a second call throws.
     */
    public final void restoreState(Bundle bundle) {
        x6.SavedStateController savedStateRegistryController = (x6.SavedStateController) this.payload;
        androidx.lifecycle.u_2 owner = savedStateRegistryController.a;
        // This runs ahead of both checks, so a call that then throws may still have invoked a().
        if (!savedStateRegistryController.e) {
            savedStateRegistryController.a();
        }
        // compareTo follows enum order, so STARTED and any later state fail here, while earlier
        // states pass.
        if (owner.n().c.compareTo(androidx.lifecycle.p_2.STARTED) >= 0) {
            StringBuilder s = new StringBuilder();
            s.append("performRestore cannot be called when owner is ");
            s.append(owner.n().c);
            throw new IllegalStateException(s.toString().toString());
        }
        if (savedStateRegistryController.g) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle or one without the key sets f to null, which makes saveState skip its
        // putAll step; otherwise f gets CursorUtil.w's result for that key.
        savedStateRegistryController.f = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : CursorUtil.w("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        savedStateRegistryController.g = true;
    }

    /**
     * Opens and locks the file at payload once; while holder holds a channel, further calls do
     * nothing, and after a failure holder is null again so a later call retries.
     */
    public final void lockFile() throws IOException {
        String path = (String) this.payload;
        if (((FileChannel)this.holder) == null) {
            try {
                File file = new File(path);
                // Creating missing parent directories lets the stream open in a new directory; if
                // mkdirs fails, the open below throws and is handled by the catch.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // FileOutputStream without append truncates an existing file to zero length before
                // the lock is taken.
                this.holder = new FileOutputStream(file).getChannel();
                FileChannel fileChannel = (FileChannel)this.holder;
                if (fileChannel != null) {
                    // FileChannel.lock blocks until an exclusive lock on the whole file is
                    // granted, and the lock lasts while the channel stays open.
                    fileChannel.lock();
                }
            } catch (Throwable e) {
                // Closes whatever channel was opened and clears holder, then wraps the cause with
                // the path in the message.
                FileChannel fileChannel2 = (FileChannel)this.holder;
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                this.holder = null;
                throw new IllegalStateException(HashUtils.r("Unable to lock file: '", path, "'."), e);
            }
        }
    }

    /**
     * Logs one billing-result action with w set to 4 and the IN_APP_BILLING_RESULT_UPDATE_ACTION
     * type; a null result omits the code and message part but still logs the action.
     */
    public final void logResult(p7.EventRecord result, long time) {
        try {
            e1_2 actionBuilder = g3_2.r();
            actionBuilder.d();
            g3_2.w((g3_2) actionBuilder.b, 4);
            e3_2 action = e3_2.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            actionBuilder.d();
            g3_2.s((g3_2) actionBuilder.b, action);
            MultiWriter multiWriter = (MultiWriter)  this.holder;
            if (result != null) {
                e1_2 resultBuilder = c3_2.s();
                int code = result.a;
                resultBuilder.d();
                c3_2.r((c3_2) resultBuilder.b, code);
                String message = result.c;
                resultBuilder.d();
                c3_2.u((c3_2) resultBuilder.b, message);
                actionBuilder.d();
                g3_2.t((g3_2) actionBuilder.b, (c3_2) resultBuilder.b());
            }
            o3 logBuilder = p3_2.t();
            i3_2 logContext;
            // A time of 0 means the stored context is used as is; any other time goes into a
            // rebuilt context via G, and payload itself is not reassigned, unlike in logWithCode.
            if (time == 0) {
                logContext = (i3_2) this.payload;
            } else {
                e1_2 contextBuilder = (h3_2) ((i3_2) this.payload).l();
                contextBuilder.d();
                i3_2.G((i3_2) contextBuilder.b, time);
                logContext = (i3_2) contextBuilder.b();
            }
            logBuilder.h(logContext);
            logBuilder.d();
            p3_2.x((p3_2) logBuilder.b, (g3_2) actionBuilder.b());
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Unlike logMetadata, logPayload and logDetails, this does not return early on null; setup is
     * handed to p3_2.w as given.
     */
    public final void logSetup(d3_2 setup) {
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            i3_2 logContext = (i3_2) this.payload;
            logBuilder.h(logContext);
            logBuilder.d();
            p3_2.w((p3_2) logBuilder.b, setup);
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Builds an action with u() applied, w set to 2 rather than logResult's 4, and flowEvent
     * attached through v, then logs it with the stored context.
     */
    public final void logFlowEvent(t3_2 flowEvent) {
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            i3_2 logContext = (i3_2) this.payload;
            logBuilder.h(logContext);
            e1_2 actionBuilder = g3_2.r();
            actionBuilder.d();
            g3_2.u((g3_2) actionBuilder.b);
            actionBuilder.d();
            g3_2.w((g3_2) actionBuilder.b, 2);
            actionBuilder.d();
            g3_2.v((g3_2) actionBuilder.b, flowEvent);
            logBuilder.d();
            p3_2.x((p3_2) logBuilder.b, (g3_2) actionBuilder.b());
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Attaches session straight to the entry through p3_2.r, with no action wrapper and no null
     * check.
     */
    public final void logSession(v3_2 session) {
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            i3_2 logContext = (i3_2) this.payload;
            logBuilder.h(logContext);
            logBuilder.d();
            p3_2.r((p3_2) logBuilder.b, session);
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Both fields end up referring to the same controller, payload directly and holder through an
     * ob.ControllerAdapter built around it.
     */
    public StateHolder(x6.SavedStateController controller) {
        this.payload = controller;
        this.holder = new ob.ControllerAdapter(controller);
    }

    /**
     * Prepares the logging role: holder gets a MultiWriter(3) and payload the base context reused
     * by later log calls.
     */
    public StateHolder(Context context, i3_2 logContext) {
        MultiWriter multiWriter = new MultiWriter(3);
        try {
            // TransportRuntime.b(context) is called before a(); any throw in this chain sets busy
            // and leaves target unassigned here, so construction itself does not fail.
            w7.TransportRuntime.b(context);
            multiWriter.target = w7.TransportRuntime.a().c(u7.a_2.e).a("PLAY_BILLING_LIBRARY", new t7.ProtoEncoder("proto"), new ExerciseKind(8));
        } catch (Throwable e) {
            multiWriter.busy = true;
        }
        this.holder = multiWriter;
        this.payload = logContext;
    }

    /**
     * Only kind 9 yields two AtomicIntegers; any other value, such as 0, yields an i1.e_2 over a
     * 16-slot Reference array plus a fresh ReferenceQueue.
     */
    public StateHolder(int kind) {
        switch (kind) {
            case 9:
                this.payload = new AtomicInteger();
                this.holder = new AtomicInteger();
                return;
            default:
                this.payload = new i1.e_2(new Reference[16]);
                this.holder = new ReferenceQueue<>();
                return;
        }
    }

    /**
     * Leaves payload and holder null; since both are public, they must be assigned before any role
     * method is used.
     */
    public StateHolder() {
    }

    /**
     * Replaces payload with a rebuilt context carrying code via E, so later calls share it: after
     * logWithCode(a, 3), a plain logEvent(b) also carries 3. A failure before the assignment
     * leaves payload as it was.
     */
    public final void logWithCode(x2 event, int code) {
        try {
            e1_2 contextBuilder = (h3_2) ((i3_2) this.payload).l();
            contextBuilder.d();
            i3_2.E((i3_2) contextBuilder.b, code);
            this.payload = (i3_2) contextBuilder.b();
            logEvent(event);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Uses the logContext argument, not payload; a null metadata logs nothing.
     */
    public final void logMetadata(a3_2 metadata, i3_2 logContext) {
        if (metadata == null) {
            return;
        }
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            logBuilder.h(logContext);
            logBuilder.d();
            p3_2.v((p3_2) logBuilder.b, metadata);
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Shared sink for logEvent and logWithFlag: a null event returns before anything is built, so
     * nothing reaches MultiWriter.
     */
    public final void logPayload(x2 event, i3_2 logContext) {
        if (event == null) {
            return;
        }
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            logBuilder.h(logContext);
            logBuilder.d();
            p3_2.u((p3_2) logBuilder.b, event);
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Null details log nothing; otherwise the entry pairs details with the stored context.
     */
    public final void logDetails(w3_2 details) {
        if (details == null) {
            return;
        }
        try {
            MultiWriter multiWriter = (MultiWriter) this.holder;
            o3 logBuilder = p3_2.t();
            logBuilder.h((i3_2) this.payload);
            logBuilder.d();
            p3_2.s((p3_2) logBuilder.b, details);
            p3_2 logEntry = (p3_2) logBuilder.b();
            multiWriter.logBillingEvent(logEntry);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Uses the context in payload, including any code set by logWithCode.
     */
    public final void logEvent(x2 event) {
        try {
            logPayload(event, (i3_2) this.payload);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Sets s to z on the w() sub-message of event and logs the rebuilt event; a null event fails
     * at event.l(), which is caught and reported rather than skipped silently as in logPayload.
     */
    public final void logWithFlag(x2 event, long time, boolean z) {
        try {
            e1_2 eventBuilder = (w2) event.l();
            e1_2 flagBuilder = (l3_2) event.w().l();
            flagBuilder.d();
            n3_2.s((n3_2) flagBuilder.b, z);
            eventBuilder.d();
            x2.r((x2) eventBuilder.b, (n3_2) flagBuilder.b());
            x2 flaggedEvent = (x2) eventBuilder.b();
            i3_2 logContext;
            // Same time rule as logResult: 0 keeps the stored context, and any other value is
            // written through G into a context used for this call only.
            if (time == 0) {
                logContext = (i3_2) this.payload;
            } else {
                e1_2 contextBuilder = (h3_2) ((i3_2) this.payload).l();
                contextBuilder.d();
                i3_2.G((i3_2) contextBuilder.b, time);
                logContext = (i3_2) contextBuilder.b();
            }
            logPayload(flaggedEvent, logContext);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.g("BillingLogger", "Unable to log.", e);
        }
    }

}
