package app.profile;

/**
 * Re-invokes measureField with the captured arguments when this part is recomposed.
 */
public final class SettingsRowInvoker implements wg.e_2 {
    public final double $value;
    public final kotlin.ranges.ClosedFloatingPointRange<Double> $valueRange;
    public final wg.a_2 $onClick;
    public final wg.c_2 $onValueChangeFinished;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        g1.t_2 composer = (g1.t_2) obj;
        ((Integer) obj2).getClass();
        // The flags captured at creation are reused with bit 0 forced on, so 6 becomes 7 before G
        // is applied.
        int changed = g1.u_2.G(this.$$changed | 1);
        ProfileInputsKt.measureField(this.$title, this.$subtitle, this.$value, this.$valueRange, this.$onClick, this.$onValueChangeFinished, composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    public SettingsRowInvoker(String str, String str2, double d, kotlin.ranges.ClosedFloatingPointRange<Double> valueRange, wg.a_2 function0, wg.c_2 function1, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$value = d;
        this.$valueRange = valueRange;
        this.$onClick = function0;
        this.$onValueChangeFinished = function1;
        this.$$changed = i;
    }
}
