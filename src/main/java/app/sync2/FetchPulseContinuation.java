/*
 * Saved state for resuming RunStatSync.findLatestRunId, holding a RunStatSync, a
 * RunAchievementEntity and a RowRef across suspension; invokeSuspend records the resumed value,
 * sets the sign bit of label and re-enters findLatestRunId.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for findLatestRunId.
 */
public final class FetchPulseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync pulseRows;
    public RunAchievementEntity pulseRef;
    public RowRef pulseRecord;

    public final RunStatSync owner;

    public FetchPulseContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RunStatSync.findLatestRunId(owner, null, this);
    }
}
