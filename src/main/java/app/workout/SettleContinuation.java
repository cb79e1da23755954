package app.workout;

public final class SettleContinuation extends og.c_2 {
    public Object result;
    public int label;
    public final DragScroller scroller;

    public SettleContinuation(final DragScroller scroller, final og.c_2 continuation) {
        super(continuation);
        this.scroller = scroller;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Keeps the resumed result, sets the sign bit of label, then re-enters settleOffset with
        // this same object.
        label |= Integer.MIN_VALUE;
        return DragScroller.settleOffset(this.scroller, this);
    }
}
