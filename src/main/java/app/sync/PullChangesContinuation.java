/*
 * Suspension frame for the static SyncManager.pullChanges. Besides label and result, it keeps name
 * across the suspension, so pullChanges can rebuild its local state after invokeSuspend calls it
 * again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullChangesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String name;
    public final SyncManager syncManager;

    public PullChangesContinuation(SyncManager syncManager, ContinuationImpl completion) {
        super(completion);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.pullChanges(this.syncManager, this);
    }
}
