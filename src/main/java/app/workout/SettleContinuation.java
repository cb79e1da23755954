/*
 * Continuation for DragScroller.settleOffset. When resumed, it stores the result, sets the top bit
 * of label and calls settleOffset again with itself.
 */
package app.workout;

public final class SettleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DragScroller scroller;

    public SettleContinuation(final DragScroller scroller, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.scroller = scroller;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the highest bit and leaves the lower bits of label as they
        // were.
        label |= Integer.MIN_VALUE;
        return DragScroller.settleOffset(this.scroller, this);
    }
}
