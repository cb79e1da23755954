/*
 * Holds up to three arguments and two ints, and when invoked with a composer passes them to one of
 * four calls chosen by kind: RunLockedContinuation.card, f0.d_2.a, j0.m_2.b or
 * WorkoutComponents.TitledHeader. The second invoke argument is never read. The flags passed on
 * are rebuilt from the stored ints, and every branch returns kotlin.Unit.
 */
package app.billing.ui;

import j0.i0_2;

import app.workout.ui.WorkoutComponents;

public final class ComposableDelegate2 implements wg.e_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int changed;
    public final int changedMask;

    /**
     * Kinds 0 and 1 select the first two branches. A kind of 2 given here is read by case 2, which
     * treats changed as the layout index.
     */
    public ComposableDelegate2(Object primary, Object secondary, Object tertiary, int changed, int changedMask, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * Always sets kind 2. Here changed holds the index handed to j0.m_2.b, and changedMask holds
     * the bits that get ORed with 1.
     */
    public ComposableDelegate2(Object primary, int changed, i0_2 secondary, o1.d_2 tertiary, int changedMask) {
        this.kind = 2;
        this.primary = primary;
        this.changed = changed;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int updateChangedFlags;
        switch (this.kind) {
            case 0:
                // The lowest bit is set before the call, so a stored changed of 6 is passed as
                // G(7).
                updateChangedFlags = g1.u_2.G(this.changed | 1);
                RunLockedContinuation.card((Achievement) this.primary, (wg.a_2) this.secondary, (wg.a_2) this.tertiary, (g1.t_2) composerObj, updateChangedFlags, this.changedMask);
                return kotlin.Unit.INSTANCE;
            case 1:
                updateChangedFlags = g1.u_2.G(this.changed | 1);
                f0.d_2.a((u1.r_2) this.primary, (u1.e_2) this.secondary, (o1.d_2) this.tertiary, (g1.t_2) composerObj, updateChangedFlags, this.changedMask);
                return kotlin.Unit.INSTANCE;
            case 2:
                Object layoutKey = this.primary;
                int layoutIndex = this.changed;
                i0_2 layoutState = (i0_2) this.secondary;
                o1.d_2 content = (o1.d_2) this.tertiary;
                updateChangedFlags = g1.u_2.G(this.changedMask | 1);
                j0.m_2.b(layoutKey, layoutIndex, layoutState, content, (g1.t_2) composerObj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                int updateChangedFlags2 = g1.u_2.G(this.changed | 1);
                WorkoutComponents.TitledHeader(updateChangedFlags2, this.changedMask, (g1.t_2) composerObj, (String) this.primary, (String) this.secondary, (u1.r_2) this.tertiary);
                return kotlin.Unit.INSTANCE;
        }
    }
}
