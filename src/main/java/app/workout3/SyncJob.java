/*
 * Starts a planned workout from a coroutine body and clears the owner's started flag afterwards.
 * invoke uses create to build a copy bound to the given completion and runs it straight away with
 * the unit value. invokeSuspend rethrows a failed resume result, then hands the plan, environment,
 * session source, timestamp and tag to the owner's manager.
 */
package app.workout3;

import app.chat.util.ChatUtils;
import app.coroutine.CoroutineSingletons;
import app.dispatch.CoroutineScope;
import app.lazy.UnitValue;
import app.sync3.WorkoutPlan;
import continuation.Continuation2;
import coroutines.SuspendLambda2;
import model.Environment;
import workout.SessionSource;
import function.Function2;

public final class SyncJob extends SuspendLambda2 implements Function2 {

    public final WorkoutViewModel owner;
    public final WorkoutPlan source;
    public final Environment result;
    public final SessionSource target;
    public final long timestamp;
    public final String tag;

    public SyncJob(WorkoutViewModel owner, WorkoutPlan source, Environment environment, SessionSource target, long timestamp, String tag, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
        this.source = source;
        this.result = environment;
        this.target = target;
        this.timestamp = timestamp;
        this.tag = tag;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The copy carries over every captured value, so each run starts with the same arguments.
        return new SyncJob(this.owner, this.source, this.result, this.target,
                this.timestamp, this.tag, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncJob) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(
                UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChatUtils.throwIfFailed(result);

        try {
            this.owner.manager.startPlanWorkout(this.source, this.result,
                    this.target, this.timestamp, this.tag);
        } finally {
            this.owner.workoutStarted = false;
        }

        return UnitValue.instance;
    }
}
