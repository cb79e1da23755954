// Stand-in for Kotlin's SuspendLambda under the name coroutines.SuspendLambda2: the real base class. The
// code's lambdas override create(value, Continuation2) and hand themselves out as a Continuation2.
package coroutines;

import continuation.Continuation2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendLambda2 extends SuspendLambda implements Continuation2 {
    public SuspendLambda2(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    public Continuation2 create(Object value, Continuation2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        @SuppressWarnings("unchecked")
        Continuation<kotlin.Unit> created = (Continuation<kotlin.Unit>) (Object) create(value, Continuation2.of(completion));
        return created;
    }
}
