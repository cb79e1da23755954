/*
 * Suspension frame for the static SyncManager.uploadRows, which can suspend partway through a
 * batch. Its fields keep the current table, rows, row, SQL text, bound args, timestamp, counters
 * and changed flag, so uploadRows can continue from the saved label after invokeSuspend calls it
 * again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadRowsContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public int count;
    public Object table;
    public Object rows;
    public int size;
    public long timestamp;
    public String tableName;
    public String sql;
    public boolean changed;
    public Object row;
    public Object[] args;
    public Object result;
    public final SyncManager syncManager;

    public UploadRowsContinuation(SyncManager syncManager, ContinuationImpl completion) {
        super(completion);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set here, low bits kept: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return SyncManager.uploadRows(this.syncManager, null, this);
    }
}
