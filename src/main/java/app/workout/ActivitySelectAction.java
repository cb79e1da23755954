/*
 * Click callback that vibrates the View and then writes to one state chosen by kind. Kinds 0 to 2
 * store Walk, Run or FastRun, kind 3 stores true, and any other kind flips the current Boolean.
 * The vibration runs before the state changes in every branch.
 */
package app.workout;

import android.view.View;

import app.sync3.ActivityType;

import app.chart.ActivityPanelKt;

public final class ActivitySelectAction implements wg.a_2 {
    public final int kind;
    public final View view;
    public final g1.z0 state;

    /**
     * The caller must pair kind with a state of the right type: ActivityType for kinds 0 to 2, and
     * Boolean for 3 and above.
     */
    public ActivitySelectAction(final View view, final g1.z0 state, final int kind) {
        this.kind = kind;
        this.view = view;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ActivityPanelKt.vibrateShort(this.view);
                final ActivityType value = ActivityType.Walk;
                this.state.setValue(value);
                break;
            }
            case 1: {
                ActivityPanelKt.vibrateShort(this.view);
                final ActivityType value2 = ActivityType.Run;
                this.state.setValue(value2);
                break;
            }
            case 2: {
                ActivityPanelKt.vibrateShort(this.view);
                final ActivityType value3 = ActivityType.FastRun;
                this.state.setValue(value3);
                break;
            }
            case 3: {
                ActivityPanelKt.vibrateShort(this.view);
                final Boolean value4 = Boolean.TRUE;
                this.state.setValue(value4);
                break;
            }
            default: {
                ActivityPanelKt.vibrateShort(this.view);
                final g1.z0 toggled = this.state;
                // Unboxing needs the current value to be a non-null Boolean. A null or an
                // ActivityType here throws.
                toggled.setValue(!(Boolean)toggled.getValue());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
