/*
 * A shared handle that does nothing: dispose is empty, onCancel always returns false and it has no
 * parent. It can be used wherever a handle is required but nothing needs releasing.
 */
package app.dispatch;

public final class NoOpHandle implements Disposable, SyncContinuation3 {
    public static final NoOpHandle instance = new NoOpHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean onCancel(Throwable th) {
        return false;
    }

    @Override
    public final DispatcherSet getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
