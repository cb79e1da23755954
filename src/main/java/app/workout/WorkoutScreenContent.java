/*
 * Composable callback that calls WorkoutLogic.SwipeActionsRow again with nine stored values plus
 * changed and changed2, using the composer it receives as its first parameter. It keeps no state
 * of its own beyond these final fields.
 */
package app.workout;

public final class WorkoutScreenContent implements wg.e_2 {
    public final DragScroller scroller;
    public final int state;
    public final int kind;
    public final wg.e_2 content;
    public final wg.a_2 onClick;
    public final u1.r_2 modifier;
    public final wg.c_2 onChange;
    public final wg.a_2 onLongClick;
    public final o1.d_2 overlay;
    public final int changed;
    public final int changed2;

    public WorkoutScreenContent(final DragScroller scroller, final int state, final int kind, final wg.e_2 content, final wg.a_2 onClick, final u1.r_2 modifier, final wg.c_2 onChange, final wg.a_2 onLongClick, final o1.d_2 overlay, final int changed, final int changed2) {
        this.scroller = scroller;
        this.state = state;
        this.kind = kind;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onChange = onChange;
        this.onLongClick = onLongClick;
        this.overlay = overlay;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * The second parameter is ignored. changed gets bit 0 set before going through g1.u_2.G, for
     * example 4 becomes 5, while changed2 is passed unchanged. Each call rebuilds the row only
     * from the stored fields.
     */
    @Override
    public final Object invoke(Object it, final Object second) {
        WorkoutLogic.SwipeActionsRow(this.scroller, this.state, this.kind, this.content, this.onClick, this.modifier, this.onChange, this.onLongClick, this.overlay, (g1.t_2)it, g1.u_2.G(this.changed | 0x1), this.changed2);
        return kotlin.Unit.INSTANCE;
    }
}
