/*
 * Zero-argument callback that packs one of three UI actions. Each constructor fixes kind and
 * decides what target, second and third mean, and invoke casts them back according to kind. Kind 0
 * picks one of two callbacks by whether a Long is present. Kind 1 splits a total into two states.
 * Kind 2 stores a selection in an OverviewState and sets a state to false. Kinds 1 and 2 vibrate
 * the View before changing any state.
 */
package app.workout;

import android.view.View;

import app.stats.OverviewState;

import app.chart.ActivityPanelKt;

public final class ActionHandler implements wg.a_2 {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object second;
    public final Object third;

    /**
     * Kind 1: target is the View to vibrate, value is split by 60, and second and third receive
     * the quotient and the remainder.
     */
    public ActionHandler(final View target, final int value, final g1.f1_2 second, final g1.f1_2 third) {
        this.kind = 1;
        this.target = target;
        this.value = value;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // These casts only hold when the fields came from the matching constructor. Any
                // other pairing throws ClassCastException.
                final Long l = (Long)this.target;
                final wg.c_2 function1 = (wg.c_2)this.second;
                final wg.c_2 function2 = (wg.c_2)this.third;
                // A non-null Long calls the first function with null. Only a null Long passes
                // value to the second function.
                if (l != null) {
                    function1.invoke(null);
                    break;
                }
                function2.invoke(this.value);
                break;
            }
            case 1: {
                final View view = (View)this.target;
                final g1.f1_2 minutes = (g1.f1_2)this.second;
                final g1.f1_2 seconds = (g1.f1_2)this.third;
                ActivityPanelKt.vibrateShort(view);
                // Integer division: a value of 135 stores 2 in minutes and 15 in seconds.
                minutes.i(this.value / 60);
                seconds.i(this.value % 60);
                break;
            }
            default: {
                final View view2 = (View)this.target;
                final OverviewState overviewState = (OverviewState)this.second;
                final g1.z0 visibleState = (g1.z0)this.third;
                ActivityPanelKt.vibrateShort(view2);
                // The selection is stored first, and then the visible state is set to false.
                overviewState.selectedValue.setValue(this.value);
                visibleState.setValue(Boolean.FALSE);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Kind 2: the View is vibrated, value goes into overviewState.selectedValue, and third is set
     * to false.
     */
    public ActionHandler(final View target, final OverviewState second, final int value, final g1.z0 third) {
        this.kind = 2;
        this.target = target;
        this.second = second;
        this.value = value;
        this.third = third;
    }

    /**
     * Kind 0: value is handed to the third callback, but only when target is null.
     */
    public ActionHandler(final Long target, final wg.c_2 second, final wg.c_2 third, final int value) {
        this.kind = 0;
        this.target = target;
        this.second = second;
        this.third = third;
        this.value = value;
    }
}
