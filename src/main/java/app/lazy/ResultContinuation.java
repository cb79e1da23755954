/*
 * Continuation with an empty context that only records what it is resumed with: resumeWith clears
 * completion and stores the value in result for later reading.
 */
package app.lazy;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyContext;
import app.run.RunStats;

public final class ResultContinuation implements Continuation {

    public Continuation completion;
    public RunStats interceptor;

    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.completion = null;
        this.result = result;
    }

}
