/*
 * Suspension state for RunRepository.markAchievementsDeleted, with fields for a list, a timestamp,
 * the dao, the result and a step label.
 */
package app.sync2;

import coroutine.Continuation2;
import java.util.List;

public final class ListContinuation extends Continuation2 {
    public final RunRepository owner;
    public int label;
    public List list;
    public long timestamp;
    public Object result;
    public RunRepository dao;

    public ListContinuation(RunRepository owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 on label and keeps the low bits, so label 1 becomes 0x80000001. It then
        // re-enters markAchievementsDeleted with this object as the last argument.
        this.label = Integer.MIN_VALUE | this.label;
        return RunRepository.markAchievementsDeleted(owner, 0L, null, this);
    }
}
