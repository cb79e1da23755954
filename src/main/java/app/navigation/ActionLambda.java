/*
 * Packs the arguments for one of two calls into a two-argument callback: kinds 0 to 2 forward a
 * NavHostController and its companion values to a.a_2.e, and kind 3 forwards three strings, a
 * Boolean and the stats objects to v0_2.r. Each constructor fixes kind, and invoke picks both the
 * casts and the target from it. The fields a constructor writes must therefore match the branch
 * that reads them.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import workout.u0_2;

import kotlin.Unit;

import app.stats.i1_2;
import app.stats.p0_2;
import app.stats.v0_2;

public final class ActionLambda implements wg.e_2 {
    public final u1.r_2 stateHolder;
    /**
     * The six argument fields are typed Object because the two constructors store different types
     * in them; invoke casts them back according to kind.
     */
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;
    public final Object argument5;
    public final Object argument6;
    public final wg.c_2 scope;
    /**
     * Final, so every invoke starts from the same value. invoke sets its lowest bit before passing
     * it on: stored 4 becomes 5, and stored 5 stays 5.
     */
    public final int flags;
    public final int kind;

    /**
     * The caller picks kind and should pass 0 to 2 here. Kind 3 would cast the NavHostController in argument1
     * to String and throw ClassCastException.
     */
    public ActionLambda(NavHostController argument1, c6.y_2 argument2, u1.r_2 stateHolder, u1.e_2 argument3, wg.c_2 argument4, wg.c_2 argument5, wg.c_2 argument6, wg.c_2 scope, int flags, int kind) {
        this.kind = kind;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.stateHolder = stateHolder;
        this.argument3 = argument3;
        this.argument4 = argument4;
        this.argument5 = argument5;
        this.argument6 = argument6;
        this.scope = scope;
        this.flags = flags;
    }

    /**
     * Always sets kind 3, so invoke takes the default branch and casts argument1 to argument3 back
     * to String. The i1_2 scope goes into the wg.c_2 field and is cast back to i1_2 there.
     */
    public ActionLambda(String argument1, String argument2, String argument3, Boolean argument4, u0_2 argument5, p0_2 argument6, i1_2 scope, u1.r_2 stateHolder, int flags) {
        this.kind = 3;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
        this.argument4 = argument4;
        this.argument5 = argument5;
        this.argument6 = argument6;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        // Kinds 0, 1 and 2 share one branch and behave the same; every other kind falls to the
        // default branch.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                {
                    NavHostController argument1 = (NavHostController) this.argument1;
                    c6.y_2 argument2 = (c6.y_2) this.argument2;
                    u1.e_2 argument3 = (u1.e_2) this.argument3;
                    wg.c_2 argument4 = (wg.c_2) this.argument4;
                    wg.c_2 argument5 = (wg.c_2) this.argument5;
                    wg.c_2 argument6 = (wg.c_2) this.argument6;
                    g1.t_2 composer = (g1.t_2) value;
                    ((Integer) changed).getClass();
                    // The cast of changed above throws NullPointerException on null and
                    // ClassCastException on a non-Integer; its value is never used. Instead the
                    // stored flags with bit 0 set go to g1.u_2.G.
                    int updateFlags = g1.u_2.G(this.flags | 1);
                    a.a_2.e(argument1, argument2, stateHolder, argument3, argument4, argument5, argument6, this.scope, composer, updateFlags);
                    break;
                }
            default:
                {
                    String argument1 = (String) this.argument1;
                    String argument2 = (String) this.argument2;
                    String argument3 = (String) this.argument3;
                    Boolean argument4 = (Boolean) this.argument4;
                    u0_2 argument5 = (u0_2) this.argument5;
                    p0_2 argument6 = (p0_2) this.argument6;
                    i1_2 scope = (i1_2) this.scope;
                    g1.t_2 composer = (g1.t_2) value;
                    ((Integer) changed).getClass();
                    // Same flag handling as the first branch: for stored flags 6, G receives 7.
                    int updateFlags = g1.u_2.G(this.flags | 1);
                    v0_2.r(argument1, argument2, argument3, argument4, argument5, argument6, scope, stateHolder, composer, updateFlags);
                    break;
                }
        }
        // Both branches return Unit.INSTANCE rather than anything from the forwarded call.
        return Unit.INSTANCE;
    }
}
