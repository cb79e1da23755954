/*
 * Suspension state for RunIdSync.syncStatIds, holding a timestamp, the dao, the result and a step
 * label.
 */
package app.sync2;

import coroutine.Continuation2;

public final class StatisticContinuation extends Continuation2 {
    public final RunIdSync owner;
    public long timestamp;
    public RunIdSync dao;
    public int label;
    public Object result;

    public StatisticContinuation(RunIdSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, so label 1 becomes 0x80000001, then
        // re-enters syncStatIds with this object.
        this.label = Integer.MIN_VALUE | this.label;
        return RunIdSync.syncStatIds(owner, 0L, this);
    }
}
