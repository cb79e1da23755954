/*
 * Suspend lambda that, once resumed, writes a fixed Boolean into a shared state holder and
 * finishes with the unit value. The kind code given at construction picks the value: kinds 0 and 1
 * store TRUE, and every other kind stores FALSE. Callers go through invoke(scope, continuation),
 * which builds a fresh instance through create with the same state and kind and then runs
 * invokeSuspend on that copy directly. No branch suspends, so the state is written within that
 * single call.
 */
package app.billing.ui;

import app.chat.util.ChatUtils;
import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.dispatch.CoroutineScope;
import app.lambdas.Function2;
import app.lazy.UnitValue;
import app.run.db.ErrorHandler;
import app.suspend.SuspendLambda2;

import java.util.List;

public final class BooleanStateSetter extends SuspendLambda2 implements Function2 {

    /**
     * Holder shared with whoever built this lambda; every copy made by create writes to this same
     * object.
     */
    public final ErrorHandler state;
    /**
     * Picks the Boolean written by invokeSuspend and is copied unchanged into each instance that
     * create returns.
     */
    public final int kind;

    public BooleanStateSetter(ErrorHandler errorHandler, Continuation2 continuation2, int i) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation2);
        this.kind = i;
        this.state = errorHandler;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.kind) {
            case 0:
                return new BooleanStateSetter(this.state, continuation2, 0);
            case 1:
                return new BooleanStateSetter(this.state, continuation2, 1);
            default:
                return new BooleanStateSetter(this.state, continuation2, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The body runs on a new instance, not on this one, so this lambda can be invoked
                // again without carrying state from an earlier run.
                BooleanStateSetter booleanStateSetter = (BooleanStateSetter) create((CoroutineScope) obj, (Continuation2) obj2);
                UnitValue u = UnitValue.instance;
                booleanStateSetter.invokeSuspend(u);
                return u;
            case 1:
                BooleanStateSetter booleanStateSetter2 = (BooleanStateSetter) create((CoroutineScope) obj, (Continuation2) obj2);
                UnitValue u2 = UnitValue.instance;
                booleanStateSetter2.invokeSuspend(u2);
                return u2;
            default:
                BooleanStateSetter booleanStateSetter3 = (BooleanStateSetter) create((CoroutineScope) obj, (Continuation2) obj2);
                UnitValue u3 = UnitValue.instance;
                booleanStateSetter3.invokeSuspend(u3);
                return u3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resume value carries a failure, so a failed resume returns
                // before the state is touched.
                ChatUtils.throwIfFailed(obj);
                List items = RunLockedContinuation.items;
                // Kinds 0 and 1 differ only by the list read above; both end with the state set to
                // TRUE.
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChatUtils.throwIfFailed(obj);
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChatUtils.throwIfFailed(obj);
                // Any kind other than 0 or 1 lands here and sets the state to FALSE.
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
        }
    }
}
