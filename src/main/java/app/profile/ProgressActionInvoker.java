package app.profile;

/**
 * Recomposition lambda. Modes 0 and 1 redraw the weight field; 2 and any other mode redraw the
 * height field with the same captured values.
 */
public final class ProgressActionInvoker implements wg.e_2 {
    public final double $weightKg;
    public final wg.a_2 $onWeightChange;
    public final wg.c_2 $onWeightValueChange;
    public final int mode;

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                g1.t_2 composer = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.weightField(this.$weightKg, this.$onWeightChange, this.$onWeightValueChange, composer, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                g1.t_2 composer2 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.weightField(this.$weightKg, this.$onWeightChange, this.$onWeightValueChange, composer2, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            case 2:
                g1.t_2 composer3 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                // heightField receives the same captured value and callbacks as weightField.
                ProfileInputsKt.heightField(this.$weightKg, this.$onWeightChange, this.$onWeightValueChange, composer3, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
            default:
                g1.t_2 composer4 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ProfileInputsKt.heightField(this.$weightKg, this.$onWeightChange, this.$onWeightValueChange, composer4, g1.u_2.G(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The fourth int parameter is not stored.
     */
    public ProgressActionInvoker(double d, wg.a_2 function0, wg.c_2 function1, int i, int i2) {
        this.mode = i2;
        this.$weightKg = d;
        this.$onWeightChange = function0;
        this.$onWeightValueChange = function1;
    }
}
