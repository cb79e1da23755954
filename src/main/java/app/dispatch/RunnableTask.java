/*
 * A delayed task that runs its wrapped action when executed; toString appends that action to the
 * delay text.
 */
package app.dispatch;

public final class RunnableTask extends DelayedTask {
    public final ScheduledAction task;

    public RunnableTask(long j, ScheduledAction task) {
        super(j);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(this.task);
        return sb.toString();
    }
}
