/*
 * Keeps the paused state of SyncTables.clearTables, so the call can suspend and pick up again. The
 * index, count and iterator fields keep its loop position between suspensions.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearTablesContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public int count;
    public Object result;
    public Iterator iterator;
    public final SyncTables syncTables;

    public ClearTablesContinuation(SyncTables syncTables, ContinuationImpl completion) {
        super(completion);
        this.syncTables = syncTables;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks a resumption and keeps the low state bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.syncTables.clearTables(this);
    }
}
