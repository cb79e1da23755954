/*
 * Wraps one value holder and a mode number as a no-argument callback. Most modes write a fixed
 * Boolean through setValue and return kotlin.Unit, so many call sites share one class and differ
 * only by the mode passed to the constructor. Mode 19 writes null instead. Mode 22 reads the held
 * value back as a List, and mode 23 reads it back as a Boolean. A mode outside 0 to 28 falls to
 * the default and writes false.
 */
package app.profile;

import app.run.db.w2;
import app.run.db.z0;

import java.util.List;

public final class BooleanStateSetter implements wg.a_2 {
    /**
     * Set once in the constructor and used only to pick the switch branch in invoke; nothing
     * limits it to 0..28.
     */
    public final int mode;
    public final z0 $state;

    @Override // wg.a_2
    public final Object invoke() {
        // Modes 0, 1, 4, 5, 12, 13, 15, 20, 24 and 28 write true. Modes 2, 3, 6 to 11, 14, 16 to
        // 18, 21 and 25 to 27 write false. Mode 19 writes null. Modes 22 and 23 only read. Every
        // writing branch returns Unit.
        switch (this.mode) {
            case 0:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19:
                // Stores null rather than false, so a later mode-23 call on the same holder throws
                // when it checks the value.
                this.$state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 22:
                // The only branch that tests the holder for null: with no holder it returns null,
                // otherwise it returns the held value cast to List instead of Unit.
                w2 state = this.$state;
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            case 23:
                // getClass() forces a null check, so a null held value throws a
                // NullPointerException here; otherwise the value is unboxed and returned again as
                // a Boolean.
                Object value = this.$state.getValue();
                ((Boolean) value).getClass();
                return Boolean.valueOf(((Boolean) value).booleanValue());
            case 24:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.$state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.$state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Takes the holder first but assigns the mode first; both are final for the life of the
     * callback.
     */
    public BooleanStateSetter(z0 state, int i) {
        this.mode = i;
        this.$state = state;
    }
}
