package app.wrap;

import android.view.Choreographer;

/** Runs ChoreographerExecutor's task when the next frame comes. */
public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
