// Stand-in for kotlin's ContinuationImpl under its obfuscated name: a real ContinuationImpl.
package og;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements mg.c_2 {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
