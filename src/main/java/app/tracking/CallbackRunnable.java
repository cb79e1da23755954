/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted to a handler. DispatchRunnable's
 * TextToSpeech init-failure path posts one with kind 3 to deliver a pending speech callback.
 */
package app.tracking;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Function0 callback;

    public CallbackRunnable(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case, default included, invokes the callback exactly once. So run has the same
        // effect for any kind value.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                break;
            case 1:
                this.callback.invoke();
                break;
            case 2:
                this.callback.invoke();
                break;
            case 3:
                this.callback.invoke();
                break;
            case 4:
                this.callback.invoke();
                break;
            case 5:
                this.callback.invoke();
                break;
            case 6:
                this.callback.invoke();
                break;
            case 7:
                this.callback.invoke();
                break;
            case 8:
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
    }
}
