package app.profile;

public final class ProgressSuspendContinuation extends og.c_2 {
    public Object result;
    public int label;
    public final progress.ProgressOwner owner;

    public ProgressSuspendContinuation(progress.ProgressOwner progressOwner, mg.c_2 completion) {
        super(completion);
        this.owner = progressOwner;
    }

    @Override // og.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this as a resumed call, so collect() continues from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
