package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AuthRepository authRepository;

    public EnsureSessionContinuation(AuthRepository authRepository, ContinuationImpl completion) {
        super(completion);
        this.authRepository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as resumed, then logout (AuthRepository's one suspend
        // function) is re-entered so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.authRepository.logout(this);
    }
}
