/*
 * Holds the suspended state of a collect call on a ProgressOwner. Resuming stores the result,
 * marks the label and calls owner.collect again with null and this continuation, so the call goes
 * on from the state saved here.
 */
package app.profile;

public final class ProgressSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final progress.ProgressOwner owner;

    public ProgressSuspendContinuation(progress.ProgressOwner progressOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = progressOwner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its lower bits, the
        // Kotlin coroutine convention for marking a resumed continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
