/*
 * Forwards values delivered through r4.Consumer to one of four calls on a FragmentHost, with the
 * branch fixed by the kind chosen at construction. Each branch casts the value to the type its
 * kind expects and calls its host method with false only while owner.I() returns true.
 */
package app.dispatch3;

import android.content.res.Configuration;

public final class ConsumerDispatcher implements r4.Consumer {
    public final int kind;
    public final FragmentHost owner;

    public ConsumerDispatcher(FragmentHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // In every branch the cast comes first, so a value of the wrong type throws
                // ClassCastException before I() is checked.
                Configuration config = (Configuration) value;
                FragmentHost owner = this.owner;
                if (owner.I()) {
                    owner.h(false);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) value;
                FragmentHost owner2 = this.owner;
                // Both tests must pass: with I() true, 80 calls l(false), while 79 or any other
                // number does nothing.
                if (owner2.I() && num.intValue() == 80) {
                    owner2.l(false);
                    return;
                }
                return;
            case 2:
                f4.StateChange change = (f4.StateChange) value;
                FragmentHost owner3 = this.owner;
                if (owner3.I()) {
                    boolean isMultiWindow = change.a;
                    owner3.m(false);
                    return;
                }
                return;
            default:
                f4.ModeChange change2 = (f4.ModeChange) value;
                FragmentHost owner4 = this.owner;
                if (owner4.I()) {
                    boolean isInPiP = change2.a;
                    owner4.r(false);
                    return;
                }
                return;
        }
    }
}
