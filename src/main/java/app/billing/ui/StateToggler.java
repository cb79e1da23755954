/*
 * Updates the shared z0 state according to kind and then runs onSave1. Kind 0 stores null, 2
 * stores FALSE and any other value besides 1 stores TRUE, each followed by the callback. Kind 1
 * leaves the state alone and runs the callback only when the state holds TRUE.
 */
package app.billing.ui;

import app.run.db.z0;

public final class StateToggler implements wg.a_2 {

    public final int kind;

    public final wg.a_2 onSave1;

    public final z0 state;

    public StateToggler(wg.a_2 onSave1, z0 state, int kind) {
        this.kind = kind;
        this.onSave1 = onSave1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                this.onSave1.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                // The value is cast to Boolean and unboxed, so a null or non-Boolean state throws
                // here.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.onSave1.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.onSave1.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                this.onSave1.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
