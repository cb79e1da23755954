/*
 * Suspension state for RunIdSync.syncRunData. It has fields for two lists, an iterator, the longs
 * start, end and total, the ints index, position and step, the dao, the result and the label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.Iterator;
import java.util.List;

public final class StatisticListContinuation extends Continuation2 {
    public final RunIdSync owner;
    public List list;
    public List items;
    public Iterator iterator;
    public RunIdSync dao;
    public long start;
    public long end;
    public long total;
    public int index;
    public int position;
    public int step;
    public int label;
    public Object result;

    public StatisticListContinuation(RunIdSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, so label 2 becomes 0x80000002. It then
        // re-enters syncRunData with this object as the last argument.
        this.label = Integer.MIN_VALUE | this.label;
        return RunIdSync.syncRunData(owner, 0L, null, 0, 0L, null, this);
    }
}
