/*
 * Callback that stores a speed into the DragScroller's smoothDeltaOverride field. Both kind
 * branches make the same assignment.
 */
package app.workout;

public final class SetSpeedAction implements wg.a_2 {
    public final int kind;
    public final DragScroller scroller;
    public final float speed;

    public SetSpeedAction(final DragScroller scroller, final float speed, final int kind) {
        this.kind = kind;
        this.scroller = scroller;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // This is a plain field write, so code that reads smoothDeltaOverride sees the new
                // value the next time it reads the field.
                this.scroller.smoothDeltaOverride = this.speed;
                break;
            }
            default: {
                this.scroller.smoothDeltaOverride = this.speed;
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
