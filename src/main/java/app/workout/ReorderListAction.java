/*
 * Two-argument callback with three kinds that work on a shared list state and a selection state.
 * Kind 0 moves one item to a new position, stores the resulting list and clears the selection.
 * Kinds 1 and 2 are composable bodies. Each one creates a StateTransition over the same two states
 * once, caches it in the composer, and passes it with its own content to d0_2.g.
 */
package app.workout;

import app.onboarding.StateTransition;

import app.profile.ScreenHelpers;

import app.workout3.WorkoutScreensKt;

import app.ui2.d0_2;

import java.util.ArrayList;
import java.util.Collection;

public final class ReorderListAction implements wg.e_2 {
    public final int kind;
    public final g1.z0 list;
    public final g1.z0 selected;

    public ReorderListAction(final g1.z0 list, final g1.z0 selected, final int kind) {
        this.kind = kind;
        this.list = list;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composer, final Object changed) {
        switch (this.kind) {
            case 0: {
                // from and to are positions in the list. Removing and then adding moves [a,b,c]
                // from 0 to 2 into [b,c,a]. A position out of range throws
                // IndexOutOfBoundsException.
                final int from = (Integer)composer;
                final int to = (Integer)changed;
                final ArrayList mutableList = jg.m_2.m1((Collection)this.list.getValue());
                mutableList.add(to, mutableList.remove(from));
                // The new list is written back through setValue. The selection is cleared only
                // after that write.
                this.list.setValue(mutableList);
                this.selected.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final g1.t_2 composer2 = (g1.t_2)composer;
                final int flags = (Integer)changed;
                // composer2.T gets bit 0 of flags and whether the low two bits differ from 2. When
                // it returns false, only W runs.
                if (composer2.T(flags & 0x1, (flags & 0x3) != 0x2)) {
                    final Object rememberedValue = composer2.Q();
                    Object rememberedValue2 = rememberedValue;
                    // The transition is built only when Q returns the marker g1.o_2.a, and m0 then
                    // stores it. Later calls at this position reuse the same object.
                    if (rememberedValue == g1.o_2.a) {
                        // Kind 1 passes 2 as the third argument. Kind 2 passes 5 and uses
                        // different content.
                        final StateTransition transition = new StateTransition(this.list, this.selected, 2);
                        composer2.m0(transition);
                        rememberedValue2 = transition;
                    }
                    d0_2.g((wg.a_2)rememberedValue2, null, false, null, null, null, ScreenHelpers.itemJ, composer2, 805306374, 510);
                }
                else {
                    composer2.W();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final g1.t_2 composer3 = (g1.t_2)composer;
                final int flags = (Integer)changed;
                if (composer3.T(flags & 0x1, (flags & 0x3) != 0x2)) {
                    final Object rememberedValue3 = composer3.Q();
                    Object rememberedValue4 = rememberedValue3;
                    if (rememberedValue3 == g1.o_2.a) {
                        final StateTransition transition = new StateTransition(this.list, this.selected, 5);
                        composer3.m0(transition);
                        rememberedValue4 = transition;
                    }
                    // The trailing ints passed here are the same as in kind 1. Only the transition
                    // variant and the content lambda differ.
                    d0_2.g((wg.a_2)rememberedValue4, null, false, null, null, null, WorkoutScreensKt.sharedLambda1, composer3, 805306374, 510);
                }
                else {
                    composer3.W();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
