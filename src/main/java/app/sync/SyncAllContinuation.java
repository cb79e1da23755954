/*
 * Suspension frame for the static SyncManager.syncAll. It keeps a loop index, the last response
 * and the parsed json across suspensions. invokeSuspend saves the resumed value, flags label with
 * the sign bit and re-enters syncAll.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public vi.s_2 response;
    public xh.x_2 json;
    public Object result;
    public final SyncManager syncManager;

    public SyncAllContinuation(SyncManager syncManager, Continuation<Object> completion) {
        super(completion);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncAll(this.syncManager, this);
    }
}
