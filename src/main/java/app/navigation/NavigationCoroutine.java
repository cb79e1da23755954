/*
 * One coroutine class with five bodies chosen by kind. Kind 0 calls b().c on dialog entries found
 * in neither the navigator's list nor the active set. Kind 1 calls d on a j5.b_2, and kind 2
 * starts PostActivity once when a flag is set. Kind 3 clears a flag on a state condition, and kind
 * 4 passes two n0.a0_2 objects to f0_2.y. invoke always runs a fresh copy made by create, which
 * carries kind, primary and secondary across; for kinds 1 and 4 it also stores the incoming value
 * in subject, which invokeSuspend then reads.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import c6.j0_2;

import app.run.db.w2;
import app.run.db.z0;

import app.dispatch.c0_2;
import app.dispatch.d0_2;
import app.dispatch.f0_2;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import net.quavilin.chat.ui.PostActivity;

import o2.a0_2;

public final class NavigationCoroutine extends og.j_2 implements wg.e_2 {

    /**
     * Selects the body in create, invoke and invokeSuspend. The four- and five-argument
     * constructors take it from the caller, and the Context constructor fixes it at 2.
     */
    public final int kind;

    public final Object primary;

    /**
     * Not final because create assigns it after construction for kinds 1 and 4, where it holds the
     * value given to invoke. The four-argument constructor leaves it null until then.
     */
    public Object subject;

    public final Object secondary;

    /**
     * Used for kind 2: subject is the pending flag, and secondary is the Context the Intent is
     * built from.
     */
    public NavigationCoroutine(e.k_2 activity, z0 pending, Context context, kotlin.coroutines.Continuation continuation) {
        this.kind = 2;
        this.primary = activity;
        this.subject = pending;
        this.secondary = context;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores value; the copy keeps subject, primary and secondary in the same
                // slots.
                return new NavigationCoroutine((z0) this.subject, (DialogNavigator) this.primary, (s1.p_2) this.secondary, continuation, 0);
            case 1:
                {
                    NavigationCoroutine coroutine = new NavigationCoroutine((j5.e_2) this.primary, (Long) this.secondary, continuation, 1);
                    coroutine.subject = value;
                    return coroutine;
                }
            case 2:
                return new NavigationCoroutine((e.k_2) this.primary, (z0) this.subject, (Context) this.secondary, continuation);
            case 3:
                // All three fields of kind 3 are z0 values, cast back in the same slots.
                return new NavigationCoroutine((z0) this.subject, (z0) this.primary, (z0) this.secondary, continuation, 3);
            default:
                {
                    NavigationCoroutine coroutine = new NavigationCoroutine((a0_2) this.primary, (n0.z0) this.secondary, continuation, 4);
                    coroutine.subject = value;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.kind) {
            case 0:
                {
                    // Each call runs a fresh copy built by create. Kinds 0 to 3 return Unit.INSTANCE
                    // whatever invokeSuspend produced.
                    NavigationCoroutine coroutine = (NavigationCoroutine) create((c0_2) value, (kotlin.coroutines.Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    NavigationCoroutine coroutine = (NavigationCoroutine) create((j5.b_2) value, (kotlin.coroutines.Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    NavigationCoroutine coroutine = (NavigationCoroutine) create((c0_2) value, (kotlin.coroutines.Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    NavigationCoroutine coroutine = (NavigationCoroutine) create((c0_2) value, (kotlin.coroutines.Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                // Kind 4 returns what invokeSuspend returns, which is the result of the second
                // f0_2.y call.
                return ((NavigationCoroutine) create((c0_2) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    ng.a_2 suspended = ng.a_2.COROUTINE_SUSPENDED;
                    ei.a_2.P(result);
                    // subject holds a Set of entries. Each entry missing from both the list of
                    // navigator.b().e and activeEntries is passed to b().c; entries found in
                    // either are left alone.
                    Iterable entries = (Iterable) (Set) ((z0) this.subject).getValue();
                    j0_2 navigator = (DialogNavigator) primary;
                    s1.p_2 activeEntries = (s1.p_2) secondary;
                    for (androidx.navigation.NavBackStackEntry entry : (Iterable<androidx.navigation.NavBackStackEntry>) entries) {
                        if (!((List) navigator.b().e.a.getValue()).contains(entry) && !activeEntries.contains(entry)) {
                            navigator.b().c(entry);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    ng.a_2 suspended = ng.a_2.COROUTINE_SUSPENDED;
                    ei.a_2.P(result);
                    ((j5.b_2) this.subject).d((j5.e_2) primary, (Long) secondary);
                    return unit;
                }
            case 2:
                {
                    ng.a_2 suspended = ng.a_2.COROUTINE_SUSPENDED;
                    ei.a_2.P(result);
                    z0 pending = (z0) this.subject;
                    List items = fj.t_2.a;
                    // Unboxes the Boolean, so a null value throws NullPointerException. The flag
                    // is set to FALSE before activity.K runs, so a later run that reads FALSE
                    // builds no Intent.
                    if ((Boolean) pending.getValue()) {
                        pending.setValue(Boolean.FALSE);
                        e.k_2 activity = (e.k_2) primary;
                        Context context = (Context) secondary;
                        Intent intent = new Intent(context, PostActivity.class);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(268435456);
                        }
                        intent.setFlags(intent.getFlags() & 0xefffffff);
                        activity.K(intent, null);
                    }
                    return unit;
                }
            case 3:
                {
                    ng.a_2 suspended = ng.a_2.COROUTINE_SUSPENDED;
                    ei.a_2.P(result);
                    w2 state = (z0) this.subject;
                    int marker = jj.a0_2.b;
                    // Both conditions must hold: the state value is a jj.c_2, and the Boolean of
                    // primary is false. Unboxing that Boolean throws NullPointerException on null.
                    // Only then is secondary set to FALSE.
                    if ((jj.e_2) state.getValue() instanceof jj.c_2 && !(Boolean) ((z0) primary).getValue()) {
                        ((z0) secondary).setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            default:
                {
                    ng.a_2 suspended = ng.a_2.COROUTINE_SUSPENDED;
                    ei.a_2.P(result);
                    c0_2 scope = (c0_2) this.subject;
                    d0_2 start = d0_2.DEFAULT;
                    a0_2 target;
                    n0.z0 holder;
                    // Both f0_2.y calls use the same scope, target and holder and differ only in
                    // the last n0.a0_2 argument, 1 then 2. The first result is discarded.
                    f0_2.y(scope, null, new n0.a0_2(target = (a0_2) primary, holder = (n0.z0) secondary, null, 1), 1);
                    return f0_2.y(scope, null, new n0.a0_2(target, holder, null, 2), 1);
                }
        }
    }

    /**
     * Constructor for kinds 0 and 3, which carry a z0 in subject.
     */
    public NavigationCoroutine(z0 subject, Object primary, Object secondary, kotlin.coroutines.Continuation continuation, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
        super(2, continuation);
    }

    /**
     * Constructor for kinds 1 and 4; subject stays null until create assigns it.
     */
    public NavigationCoroutine(Object primary, Object secondary, kotlin.coroutines.Continuation continuation, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        super(2, continuation);
    }
}
