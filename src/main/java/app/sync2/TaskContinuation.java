/*
 * Suspension state for RunRepository.updateStatValues, holding an iterator, an index, the dao, the
 * result and a state label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.Iterator;

public final class TaskContinuation extends Continuation2 {
    public RunRepository dao;
    public Iterator iterator;
    public final RunRepository owner;
    public int state;
    public Object result;
    public int index;

    public TaskContinuation(RunRepository owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on state and keeps the low bits, then re-enters updateStatValues with this
        // object as the last argument.
        this.state = Integer.MIN_VALUE | this.state;
        return RunRepository.updateStatValues(owner, null, this);
    }
}
