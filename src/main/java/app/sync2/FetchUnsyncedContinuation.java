/*
 * Saved state for resuming RunStatSync.saveDateRange, keeping a RunStatisticDetailEntity across
 * suspension; invokeSuspend stores the resumed value, sets the sign bit of label and re-enters
 * saveDateRange with owner and this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for saveDateRange.
 */
public final class FetchUnsyncedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync unsyncedRows;
    public RunStatisticDetailEntity pulseList;

    public final RunStatSync owner;

    public FetchUnsyncedContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RunStatSync.saveDateRange(owner, null, this);
    }
}
