// Stand-in for Kotlin's SuspendLambda under the name coroutines.SuspendLambda2: the real base class.
package coroutines;

import continuation.Continuation2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendLambda2 extends SuspendLambda {
    public SuspendLambda2(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
