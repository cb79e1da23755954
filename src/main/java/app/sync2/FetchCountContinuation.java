/*
 * Saved state for resuming RunStatSync.syncAll: invokeSuspend stores the resumed value, flags
 * label, and calls syncAll again with this object and its owner.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for syncAll.
 */
public final class FetchCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync countOwner;

    public final RunStatSync owner;

    public FetchCountContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so whatever label already holds stays
        // intact.
        this.label |= Integer.MIN_VALUE;
        return RunStatSync.syncAll(owner, this);
    }
}
