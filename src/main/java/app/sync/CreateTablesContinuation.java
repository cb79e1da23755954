/*
 * Suspension frame for SyncTables.createTables. invokeSuspend saves the resumed value in result,
 * flags the frame as resumed and calls createTables again, which goes on from the step recorded in
 * label.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateTablesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncTables syncTables;

    public CreateTablesContinuation(SyncTables syncTables, ContinuationImpl completion) {
        super(completion);
        this.syncTables = syncTables;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncTables.createTables(this);
    }
}
