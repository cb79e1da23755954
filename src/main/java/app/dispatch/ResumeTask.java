/*
 * A delayed task that, when run, resumes its continuation on the event loop it was given; toString
 * appends the action to the delay text.
 */
package app.dispatch;

public final class ResumeTask extends DelayedTask {
    public final SyncContinuation action;
    public final EventLoop loop;

    public ResumeTask(EventLoop loop, long j, SyncContinuation action) {
        super(j);
        this.loop = loop;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.resumeOn(this.loop);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(this.action);
        return sb.toString();
    }
}
