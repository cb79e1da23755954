/*
 * Suspension state for RunRepository.syncStats, with fields for a list, a map, an iterator, the
 * dao, the result and a state label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PlanBlockContinuation extends Continuation2 {
    public ArrayList list;
    public RunRepository dao;
    public Map map;
    public Iterator iterator;
    public final RunRepository owner;
    public int state;
    public Object result;

    public PlanBlockContinuation(RunRepository owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on state and keeps the low bits, turning state 3 into 0x80000003, before
        // re-entering syncStats with this object.
        this.state = Integer.MIN_VALUE | this.state;
        return RunRepository.syncStats(owner, null, null, this);
    }
}
