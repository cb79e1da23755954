/*
 * Suspension state for RunStatSync.syncRunWindow, with fields for start, end, timestamp, level,
 * tip, the dao and the step label.
 */
package app.sync2;

import coroutine.Continuation2;

public final class RunWindowContinuation extends Continuation2 {
    public final RunStatSync owner;
    public RunStatSync dao;
    public long start;
    public long end;
    public long timestamp;
    public int level;
    public int tip;
    public int label;
    public Object result;

    public RunWindowContinuation(RunStatSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, then re-enters syncRunWindow with this
        // object as the last argument.
        this.label = Integer.MIN_VALUE | this.label;
        return RunStatSync.syncRunWindow(owner, 0L, 0L, 0L, 0, 0, this);
    }
}
