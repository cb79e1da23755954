/*
 * Holds the arguments for one of two calls and makes that call when invoked. Kind 0 casts them to
 * a NavHostController, u1 values and a wg.c_2 and calls a.a_2.f. Any other kind casts them to a
 * List, a gj.l and a Long and calls m0_2.e. The four wg.c_2 blocks pass through unchanged in both
 * cases.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import app.workout.m0_2;

import kotlin.Unit;

import java.util.List;

public final class CallbackLambda implements wg.e_2 {
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;
    public final wg.c_2 block1;
    public final wg.c_2 block2;
    public final wg.c_2 block3;
    public final wg.c_2 block4;
    /**
     * Declared as ig.e_2, but cast to wg.c_2 for kind 0 and to wg.e_2 otherwise. The object passed
     * in must implement the type its kind expects, or invoke throws ClassCastException.
     */
    public final ig.e_2 scope;
    public final int kind;

    public CallbackLambda(Object argument1, Object argument2, Object argument3, wg.c_2 block1, wg.c_2 block2, wg.c_2 block3, wg.c_2 block4, ig.e_2 scope, int flags, int kind) {
        this.kind = kind;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
        this.block1 = block1;
        this.block2 = block2;
        this.block3 = block3;
        this.block4 = block4;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    NavHostController argument1 = (NavHostController) this.argument1;
                    u1.r_2 argument2 = (u1.r_2) this.argument2;
                    u1.e_2 argument3 = (u1.e_2) this.argument3;
                    wg.c_2 scope = (wg.c_2) this.scope;
                    g1.t_2 composer = (g1.t_2) value;
                    ((Integer) changed).getClass();
                    // The value given to g1.u_2.G is the constant 49, so no stored value affects
                    // it; the Integer cast above only rejects null or non-Integer input.
                    int flags = g1.u_2.G(49);
                    a.a_2.f(argument1, argument2, argument3, block1, block2, block3, block4, scope, composer, flags);
                    break;
                }
            default:
                {
                    List argument1 = (List) this.argument1;
                    gj.l argument2 = (gj.l) this.argument2;
                    Long argument3 = (Long) this.argument3;
                    wg.e_2 scope = (wg.e_2) this.scope;
                    g1.t_2 composer = (g1.t_2) value;
                    ((Integer) changed).getClass();
                    // Same pattern as kind 0, but with the constant 3073.
                    int flags = g1.u_2.G(3073);
                    m0_2.e(argument1, argument2, argument3, block1, block2, block3, block4, scope, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
