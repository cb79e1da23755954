/*
 * Suspension state for RunStatSync.insertMissingGps, holding a list, the dao, the result and a
 * step label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.List;

public final class WorkoutSaveContinuation extends Continuation2 {
    public final RunStatSync owner;
    public RunStatSync dao;
    public List list;
    public int label;
    public Object result;

    public WorkoutSaveContinuation(RunStatSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, then re-enters insertMissingGps with this
        // object as the last argument.
        this.label = Integer.MIN_VALUE | this.label;
        return RunStatSync.insertMissingGps(owner, null, this);
    }
}
