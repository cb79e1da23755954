/*
 * Same resume step as SuspendInvoker, but built on ContinuationImpl with an explicit
 * CoroutineContext: the resumed result goes through ChatUtils.throwIfFailed and is then returned
 * unchanged.
 */
package app.coroutine;

import continuations.ContinuationImpl;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import app.chat.util.ChatUtils;

public final class SuspendInvokerWithReceiver extends ContinuationImpl {
    public SuspendInvokerWithReceiver(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChatUtils.throwIfFailed(result);
        return result;
    }
}
