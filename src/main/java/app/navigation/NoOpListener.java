/*
 * An i0_2 whose single callback a() does nothing.
 */
package app.navigation;

import app.run.db.i0_2;

public final class NoOpListener implements i0_2 {
    @Override
    public final void a() {
    }
}
