/*
 * Immutable EditMarker that holds one int index and compares by value.
 */
package app.workout;

public final class EditOperation implements EditMarker {
    public final int index;

    public EditOperation(final int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(final Object other) {
        // Two instances are equal only when their indexes match, which is consistent with hashCode
        // hashing that same int.
        return this == other || (other instanceof EditOperation && this.index == ((EditOperation)other).index);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return d1.f_2.h(this.index, "Edit(index=", ")");
    }
}
