// Stand-in for Kotlin's SuspendLambda under the name app.lambda.SuspendLambda2: the real base class.
// The code's lambdas override create(value, app.continuation.Continuation2).
package app.lambda;

import app.continuation.Continuation2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Routes SuspendLambda's create to the Continuation2 overload, wrapping any other non-null
 * continuation in a Continuation2 that forwards its context and results.
 */
public abstract class SuspendLambda2 extends SuspendLambda implements Continuation2 {
    public SuspendLambda2(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Object) create(value, asContinuation2(completion));
    }

    @SuppressWarnings("unchecked")
    private static Continuation2 asContinuation2(Continuation<?> completion) {
        if (completion == null || completion instanceof Continuation2) return (Continuation2) completion;
        Continuation<Object> target = (Continuation<Object>) completion;
        return new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
