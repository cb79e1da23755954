/*
 * Saved state for resuming RunStatSync.insertMissingPulse: invokeSuspend records the resumed
 * value, sets the sign bit of label, and calls insertMissingPulse again with owner and this
 * object.
 */
package app.sync2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Continuation state for insertMissingPulse.
 */
public final class FetchGpsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RunStatSync gpsRows;
    public List gpsList;

    public final RunStatSync owner;

    public FetchGpsContinuation(RunStatSync this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The middle argument is passed as null, so owner and this continuation are the only
        // values carried into the call.
        return RunStatSync.insertMissingPulse(owner, null, this);
    }
}
