package app.onboarding;

import android.content.Context;
import android.content.Intent;

import app.lazy.UnitValue;

import auth.AuthManager;

import launcher.IntentResultLauncher;

/**
 * Each kind builds the same auth intent from context and launches it with a null second argument.
 * Kind therefore does not change what happens.
 */
public final class IntentLauncher
        implements app.function.Function0 {
    public final int kind;
    public final IntentResultLauncher navigator;
    public final Context context;

    public IntentLauncher(IntentResultLauncher navigator, Context context, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.launch(intent, null);
                break;
            }
            case 1: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.launch(intent, null);
                break;
            }
            default: {
                Intent intent = AuthManager.createAuthIntent(context);
                navigator.launch(intent, null);
                break;
            }
        }
        return UnitValue.instance;
    }
}
