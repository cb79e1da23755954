// Stand-in for kotlinx.coroutines' ChildHandle under the name the app/dispatch files use: a child's
// cancellation reaches onCancel, getParent is the parent job.
package app.dispatch;

public interface SyncContinuation3 {
    boolean onCancel(Throwable cause);

    DispatcherSet getParent();
}
