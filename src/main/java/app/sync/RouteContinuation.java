/*
 * Suspension frame for RunEventRouter.route. Along with label and result, it keeps the start and
 * end longs and a name across suspensions, so route can continue with those values after
 * invokeSuspend calls it again.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    public int label;
    public long start;
    public long end;
    public Object result;
    public String name;
    public final RunEventRouter runEventRouter;

    public RouteContinuation(RunEventRouter runEventRouter, ContinuationImpl completion) {
        super(completion);
        this.runEventRouter = runEventRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runEventRouter.route(null, null, null, 0L, null, this);
    }
}
