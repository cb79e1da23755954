/*
 * Saved state for resuming RunStatSync.deleteIfPresent, keeping a MyWorkoutItem and two long ids
 * across suspension; invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters deleteIfPresent.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for deleteIfPresent.
 */
public final class FetchRangeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync rangeOwner;
    public MyWorkoutItem rangeRef;
    public long startId;
    public long endId;

    public final RunStatSync owner;

    public FetchRangeContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The item and id parameters receive null and 0L.
        return RunStatSync.deleteIfPresent(owner, null, 0L, this);
    }
}
