/*
 * Continuation built with no context argument: when resumed, it passes the result to
 * ChatUtils.throwIfFailed and then returns that result unchanged.
 */
package app.coroutine;

import continuations.RestrictedContinuationImpl;

import coroutines.Continuation;

import app.chat.util.ChatUtils;

public final class SuspendInvoker extends RestrictedContinuationImpl {
    public SuspendInvoker(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChatUtils.throwIfFailed(result);
        return result;
    }
}
