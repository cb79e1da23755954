/*
 * Keeps a shared list in step with one entry's lifecycle events. The entry is added on ON_START,
 * or on any event when alwaysVisible is set. It is removed on ON_STOP.
 */
package app.navigation;

import java.util.List;

public final class VisibilityObserver implements androidx.lifecycle.s_2 {

    public final boolean alwaysVisible;

    public final List visibleEntries;

    public final androidx.navigation.NavBackStackEntry entry;

    public VisibilityObserver(boolean alwaysVisible, List visibleEntries, androidx.navigation.NavBackStackEntry entry) {
        this.alwaysVisible = alwaysVisible;
        this.visibleEntries = visibleEntries;
        this.entry = entry;
    }

    @Override
    public final void f(androidx.lifecycle.u_2 source, androidx.lifecycle.o_2 event) {
        boolean alwaysVisible = this.alwaysVisible;
        List list = this.visibleEntries;
        androidx.navigation.NavBackStackEntry entry = this.entry;
        if (alwaysVisible && !list.contains(entry)) {
            list.add(entry);
        }
        if (event == androidx.lifecycle.o_2.ON_START && !list.contains(entry)) {
            list.add(entry);
        }
        // This runs after the adds above, so even with alwaysVisible set, an ON_STOP leaves the
        // entry out of the list. The contains checks keep this observer from adding a second copy.
        if (event == androidx.lifecycle.o_2.ON_STOP) {
            list.remove(entry);
        }
    }
}
