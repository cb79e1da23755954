/*
 * Supplies a value from a RunsOwner each time it is invoked. Kinds 0 and 1 both return
 * owner.store.get(), and any other kind returns the items of owner.getState(), read fresh on every
 * call.
 */
package app.billing.ui;

import functions.Function0;
import runs.RunsOwner;

public final class ThemeSupplier implements Function0 {
    public final int kind;
    public final RunsOwner owner;

    public ThemeSupplier(RunsOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.store.get();
            case 1:
                return this.owner.store.get();
            default:
                return this.owner.getState().items;
        }
    }
}
