/*
 * A runnable entity that starts a coroutine built from the given block when it runs, and resumes
 * it cancellably through its interceptor. The entity is both receiver and completion of that
 * coroutine. So if starting throws, the failure is first reported to the entity as a failed
 * result, and the exception is then rethrown unchecked.
 */
package app.dispatch;

import continuation.ContextElement;
import continuation.Continuation2;
import functions.Function2;
import internal.DispatchHelpers;
import launch.CoroutineStarter;
import app.lazy.UnitValue;
import app.chat.util.ChatUtils;

public final class AwaitCoroutine extends VersionEntity {
    public final Continuation2 continuation;

    public AwaitCoroutine(ContextElement context, Function2 block) {
        super(context, false);
        this.continuation = CoroutineStarter.createCoroutine(this, this, block);
    }

    @Override
    public final void run() {
        Throwable th;
        try {
            Continuation2 t = CoroutineStarter.intercepted(this.continuation);
            Object instance = UnitValue.instance;
            DispatchHelpers.resumeCancellable(instance, t);
        } catch (Throwable th2) {
            th = th2;
            // A TaskRow is unwrapped to its cause, so the reported failure and the rethrown one
            // are the underlying error.
            if (th instanceof TaskRow) {
                th = ((TaskRow) th).cause;
            }
            resumeWith(ChatUtils.createFailure(th));
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
