/*
 * Suspension frame for SyncTables.dropTables. Resuming saves the delivered value in result, marks
 * label with the sign bit and calls dropTables again to continue from its saved step.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DropTablesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncTables syncTables;

    public DropTablesContinuation(SyncTables syncTables, ContinuationImpl completion) {
        super(completion);
        this.syncTables = syncTables;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncTables.dropTables(this);
    }
}
