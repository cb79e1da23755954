/*
 * Saved state for resuming RunStatSync.saveRecord, keeping a RunMyWorkoutEntity across suspension;
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls saveRecord again
 * with owner and this object.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for saveRecord.
 */
public final class FetchWorkoutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync workoutRows;
    public RunMyWorkoutEntity workoutRef;

    public final RunStatSync owner;

    public FetchWorkoutContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RunStatSync.saveRecord(owner, null, this);
    }
}
