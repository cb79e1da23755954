/*
 * Runs as a one-shot suspend block that makes the system bar appearance follow the theme for a
 * view whose parent is a window host. invoke builds a fresh copy through create, bound to the
 * given continuation, and runs invokeSuspend on it at once with the unit value. invokeSuspend
 * walks from the view to its parent, takes that parent's window and picks a system bar appearance
 * helper by API level. It then sets both of the helper's states to the inverse of the dark flag.
 * The kind field is only carried into copies; both kinds run the same steps.
 */
package app.workout3;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import app.chat.util.ChatUtils;
import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.dispatch.CoroutineScope;
import app.lambda.SuspendLambda2;
import app.lazy.UnitValue;

import compat.SystemBarAppearance;

import dialogs.WindowHost;

import functions.Function2;

import insets.ApiInsets30;
import insets.ApiInsets35;
import insets.ApiInsetsBase;

public final class StatusBarEffect extends SuspendLambda2 implements Function2 {
    public final int kind;
    public final View view;
    public final boolean dark;

    public StatusBarEffect(View view, boolean dark, Continuation2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.view = view;
        this.dark = dark;
    }

    /**
     * A copy takes the view and dark flag from this instance and the continuation from the caller.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        switch (kind) {
            case 0:
                {
                    boolean dark = this.dark;
                    return new StatusBarEffect(view, dark, continuation, 0);
                }
            default:
                {
                    boolean dark = this.dark;
                    return new StatusBarEffect(view, dark, continuation, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (kind) {
            case 0:
                {
                    // Working on a copy keeps this instance, with its null continuation, unchanged
                    // between launches.
                    StatusBarEffect effect = (StatusBarEffect) create(scope, continuation);
                    UnitValue unit = UnitValue.instance;
                    effect.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    StatusBarEffect effect = (StatusBarEffect) create(scope, continuation);
                    UnitValue unit = UnitValue.instance;
                    effect.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        boolean dark = this.dark;
        WindowHost host = null;
        View view = this.view;
        UnitValue unit = UnitValue.instance;
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ChatUtils.throwIfFailed(obj);
                    ViewParent parent = view.getParent();
                    // Only a parent that is a WindowHost leads to a window; for any other parent,
                    // or none, host stays null and the effect changes nothing.
                    if (parent instanceof WindowHost) {
                        host = (WindowHost) parent;
                    }
                    if (host != null) {
                        Window window = host.getWindow();
                        // A host without a window also ends the effect without changes.
                        if (window != null) {
                            int sdk = Build.VERSION.SDK_INT;
                            SystemBarAppearance appearance;
                            // The helper is chosen by API level: 35 and up, 30 to 34, and below 30
                            // each get their own class. For example, SDK 33 uses ApiInsets30.
                            if (sdk >= 35) {
                                appearance = new ApiInsets35(window);
                            } else if (sdk >= 30) {
                                appearance = new ApiInsets30(window);
                            } else {
                                appearance = new ApiInsetsBase(window);
                            }
                            // Light bar icons on a dark theme, dark icons on a light one
                            boolean light = !dark;
                            // Both states get the same value: with dark true they are set to
                            // false, and with dark false they are set to true.
                            appearance.setSelectedState(light);
                            appearance.setEnabledState(light);
                        }
                    }
                    // Returns unit right away; nothing in this block suspends.
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ChatUtils.throwIfFailed(obj);
                    ViewParent parent = view.getParent();
                    if (parent instanceof WindowHost) {
                        host = (WindowHost) parent;
                    }
                    if (host != null) {
                        Window window = host.getWindow();
                        if (window != null) {
                            int sdk = Build.VERSION.SDK_INT;
                            SystemBarAppearance appearance;
                            if (sdk >= 35) {
                                appearance = new ApiInsets35(window);
                            } else if (sdk >= 30) {
                                appearance = new ApiInsets30(window);
                            } else {
                                appearance = new ApiInsetsBase(window);
                            }
                            boolean light = !dark;
                            appearance.setSelectedState(light);
                            appearance.setEnabledState(light);
                        }
                    }
                    return unit;
                }
        }
    }
}
