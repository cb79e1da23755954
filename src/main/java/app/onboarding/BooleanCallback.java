/*
 * Wraps a one-argument callback and a stored boolean into a no-argument action: calling invoke
 * passes the boolean, or its negation, to the callback and returns the shared unit value.
 */
package app.onboarding;

import app.lazy.UnitValue;

public final class BooleanCallback
        implements app.function.Function0 {
    public final int kind;
    public final app.function.Function1 callback;
    public final boolean value;

    public BooleanCallback(app.function.Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Boolean boxed = value;
                callback.invoke(boxed);
                break;
            }
            case 1: {
                Boolean boxed = value;
                callback.invoke(boxed);
                break;
            }
            // Any kind other than 0 or 1 passes the negated value, so a stored true reaches the
            // callback as false.
            default: {
                Boolean boxed = !value;
                callback.invoke(boxed);
                break;
            }
        }
        return UnitValue.instance;
    }
}
