/*
 * Adapts an Android Choreographer to Executor: execute wraps each Runnable in a FrameCallbackTask
 * and posts it, so no task runs synchronously inside execute.
 */
package app.wrap;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    // Runs each task on the next frame callback.
    @Override
    public final void execute(Runnable runnable) {
        FrameCallbackTask callback = new FrameCallbackTask(runnable);
        this.choreographer.postFrameCallback(callback);
    }
}
