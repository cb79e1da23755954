/*
 * Suspension frame for SyncTables.deleteRows. On resume it stores the incoming value, sets the
 * sign bit of label and re-enters deleteRows with this frame, so deleteRows continues where it
 * stopped.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteRowsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncTables syncTables;

    public DeleteRowsContinuation(SyncTables syncTables, ContinuationImpl completion) {
        super(completion);
        this.syncTables = syncTables;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncTables.deleteRows(null, this);
    }
}
