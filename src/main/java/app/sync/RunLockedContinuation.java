/*
 * Suspension frame for SyncManager.runLocked. It keeps the current action, a loop index and the
 * held lock object across suspensions, so runLocked can continue, and later release, with the same
 * lock after invokeSuspend resumes it.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunLockedContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public SyncAction action;
    public qh.a_2 lock;
    public Object result;
    public final SyncManager syncManager;

    public RunLockedContinuation(SyncManager syncManager, ContinuationImpl completion) {
        super(completion);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.runLocked(null, this);
    }
}
