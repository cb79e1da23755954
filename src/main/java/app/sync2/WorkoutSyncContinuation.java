/*
 * Saved state for resuming RunTaskRepository.syncTasks, keeping two lists across suspension;
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls syncTasks again
 * with owner and this object.
 */
package app.sync2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for syncTasks.
 */
public final class WorkoutSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunTaskRepository workoutSync;
    public List workoutList;
    public List itemList;

    public final RunTaskRepository owner;

    public WorkoutSyncContinuation(RunTaskRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are passed as null.
        return RunTaskRepository.syncTasks(owner, null, null, this);
    }
}
