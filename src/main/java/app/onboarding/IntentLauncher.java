/*
 * Builds an authentication intent from the stored context and hands it, with a null second
 * argument, to the navigator's K call, returning the unit value.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;

import app.lazy.UnitValue;

import auth.AuthManager;

public final class IntentLauncher
        implements app.function.Function0 {
    public final int kind;
    public final e.k_2 navigator;
    public final Context context;

    public IntentLauncher(e.k_2 navigator, Context context, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Every kind, including unknown ones, runs the same steps, so the kind value does not
        // change the outcome.
        switch (this.kind) {
            case 0: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.K(intent, null);
                break;
            }
            case 1: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.K(intent, null);
                break;
            }
            default: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.K(intent, null);
                break;
            }
        }
        return UnitValue.instance;
    }
}
