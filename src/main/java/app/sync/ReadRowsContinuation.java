/*
 * Suspension frame for SyncTables.readRows. Resuming records the delivered value in result, flags
 * label with the sign bit and re-enters readRows.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadRowsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncTables syncTables;

    public ReadRowsContinuation(SyncTables syncTables, ContinuationImpl completion) {
        super(completion);
        this.syncTables = syncTables;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object rows;
        // Whatever readRows returns, the finished rows or the suspension marker, is passed
        // straight back to the coroutine machinery.
        rows = this.syncTables.readRows(null, this);
        return rows;
    }
}
