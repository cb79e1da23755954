/*
 * Saved state for resuming RunStatSync.saveNamedRecord with a RunStatisticEntity kept across
 * suspension; invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * saveNamedRecord again with owner and this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for saveNamedRecord.
 */
public final class FetchRefContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync refOwner;
    public RunStatisticEntity refRef;

    public final RunStatSync owner;

    public FetchRefContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RunStatSync.saveNamedRecord(owner, null, this);
    }
}
