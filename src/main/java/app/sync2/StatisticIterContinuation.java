/*
 * Suspension state for RunIdSync.syncIdList, holding an iterator, an index and a count next to the
 * dao, the result and the step label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.Iterator;

public final class StatisticIterContinuation extends Continuation2 {
    public int index;
    public final RunIdSync owner;
    public Iterator iterator;
    public RunIdSync dao;
    public int label;
    public Object result;
    public int count;

    public StatisticIterContinuation(RunIdSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, then re-enters syncIdList with this object
        // as the last argument.
        this.label = Integer.MIN_VALUE | this.label;
        return RunIdSync.syncIdList(owner, null, this);
    }
}
