/*
 * Navigator annotated i0_2("dialog") that creates DialogDestination instances and updates the
 * state returned by b(). d passes each entry to b().f in list order. e passes the popped entry and
 * saveState to b().e, then calls b().c for every entry after it in the list of b().f.
 */
package app.navigation;

import c6.f0_2;
import c6.i0_2;
import c6.j0_2;

import java.util.List;
import java.util.ListIterator;

@i0_2("dialog")
public final class DialogNavigator extends j0_2 {
    @Override
    public final androidx.navigation.NavDestination a() {
        o1.d_2 defaultContent = NavHostHolder.content;
        return new DialogDestination(this);
    }

    @Override
    public final void d(List list, f0_2 options) {
        ListIterator it = list.listIterator();
        while (it.hasNext()) {
            androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) it.next();
            b().f(entry);
        }
    }

    @Override
    public final void e(androidx.navigation.NavBackStackEntry entry, boolean saveState) {
        b().e(entry, saveState);
        // The list is read after b().e returns, so the loop sees any change that call made to it.
        Iterable iterable = (Iterable) b().f.a.getValue();
        int poppedIndex = jg.m_2.Q0(iterable, entry);
        int i = 0;
        for (Object obj : iterable) {
            int next = i + 1;
            if (i < 0) {
                ck.e_2.u0();
                throw null;
            }
            androidx.navigation.NavBackStackEntry laterEntry = (androidx.navigation.NavBackStackEntry) obj;
            if (i > poppedIndex) {
                b().c(laterEntry);
            }
            i = next;
        }
    }
}
