/*
 * Replays the weight or height input field with the value and the two callbacks captured at
 * construction, drawing into the composer passed as the first argument. Modes 0 and 1 call
 * weightField. Mode 2 and any other value call heightField. Each branch returns Unit.
 */
package app.profile;

public final class ProgressActionInvoker implements wg.e_2 {
    public final double $value;
    public final wg.a_2 $onDismiss;
    public final wg.c_2 $onChange;
    public final int mode;

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast throws, but its value is ignored.
        // Each branch passes g1.u_2.G(1) as the flags instead.
        switch (this.mode) {
            case 0:
                g1.t_2 composer = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.weightField(this.$value, this.$onDismiss, this.$onChange, composer, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                g1.t_2 composer2 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.weightField(this.$value, this.$onDismiss, this.$onChange, composer2, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                g1.t_2 composer3 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.heightField(this.$value, this.$onDismiss, this.$onChange, composer3, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            default:
                g1.t_2 composer4 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.heightField(this.$value, this.$onDismiss, this.$onChange, composer4, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The changed argument is accepted but not stored, so it never reaches weightField or
     * heightField.
     */
    public ProgressActionInvoker(double value, wg.a_2 onDismiss, wg.c_2 onChange, int changed, int mode) {
        this.mode = mode;
        this.$value = value;
        this.$onDismiss = onDismiss;
        this.$onChange = onChange;
    }
}
