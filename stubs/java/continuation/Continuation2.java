// Stand-in for kotlin.coroutines.Continuation under the name continuation.Continuation2; it is a real Continuation.
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
    /** The continuation a real coroutine hands in, under this name (the same object when it already is one). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Continuation2 of(Object continuation) {
        if (continuation == null || continuation instanceof Continuation2) {
            return (Continuation2) continuation;
        }
        Continuation real = (Continuation) continuation;
        return new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
