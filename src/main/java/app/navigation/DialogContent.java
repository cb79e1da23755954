/*
 * Renders one dialog back-stack entry. When the low two bits of the flags equal 2 and composer.F()
 * is true, it only calls composer.W(). Otherwise it refreshes a cached b0.h_2 built from the
 * active entries, the entry and the navigator, and passes it to g1.u_2.d. It then hands an o0_2
 * wrapper for the destination to a2_2.a together with the stored state holder.
 */
package app.navigation;

import app.ui2.o0_2;

import kotlin.Unit;

import yb.a2_2;

public final class DialogContent implements wg.e_2 {

    public final androidx.navigation.NavBackStackEntry entry;

    public final DialogNavigator dialogNavigator;

    public final r1.e_2 stateHolder;

    public final s1.p_2 activeEntries;

    public final DialogDestination destination;

    public DialogContent(androidx.navigation.NavBackStackEntry entry, DialogNavigator dialogNavigator, r1.f_2 stateHolder, s1.p_2 activeEntries, DialogDestination destination) {
        this.entry = entry;
        this.dialogNavigator = dialogNavigator;
        this.stateHolder = stateHolder;
        this.activeEntries = activeEntries;
        this.destination = destination;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.t_2 composer = (g1.t_2) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Flags 6 give 6 & 3 = 2 and can take the W path; flags 3 give 3 and always rebuild.
        if ((changedFlags & 3) == 2 && composer.F()) {
            composer.W();
        } else {
            androidx.navigation.NavBackStackEntry owner = this.entry;
            boolean entryChanged = composer.i(owner);
            DialogNavigator dialogNavigator = this.dialogNavigator;
            // The non-short-circuit | makes both composer.i calls run, even when the first returns
            // true.
            boolean changed = entryChanged | composer.i(dialogNavigator);
            Object cached = composer.Q();
            // A new b0.h_2 is built when either input changed or Q returned g1.o_2.a. It is then
            // stored with m0 so the next pass can reuse it.
            if (changed || cached == g1.o_2.a) {
                cached = new b0.h_2(this.activeEntries, owner, dialogNavigator, 5);
                composer.m0(cached);
            }
            g1.u_2.d(owner, (wg.c_2) cached, composer);
            o1.d_2 content = o1.i_2.c(-497631156, new o0_2(5, this.destination, owner), composer);
            a2_2.a(owner, this.stateHolder, content, composer, 384);
        }
        return Unit.INSTANCE;
    }
}
