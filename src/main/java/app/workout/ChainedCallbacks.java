/*
 * Callback that calls first with null and then second with the stored value. Both kind branches
 * run the same sequence.
 */
package app.workout;

public final class ChainedCallbacks implements wg.a_2 {
    public final int kind;
    public final wg.c_2 first;
    public final wg.c_2 second;
    public final int value;

    public ChainedCallbacks(final wg.c_2 first, final wg.c_2 second, final int value, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // first always runs before second. value is boxed to an Integer when it is passed
                // to second.
                this.first.invoke(null);
                this.second.invoke(this.value);
                break;
            }
            default: {
                this.first.invoke(null);
                this.second.invoke(this.value);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
