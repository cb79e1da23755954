/*
 * A callback that re-runs ProfileInputsKt.measureField with the title, unit, value, range and two
 * callbacks captured at construction, drawing into the composer passed as the first argument.
 */
package app.profile;

public final class SettingsRowInvoker implements wg.e_2 {
    public final double $value;
    public final kotlin.ranges.ClosedFloatingPointRange<Double> $valueRange;
    public final wg.a_2 $onDismiss;
    public final wg.c_2 $onChange;
    public final String $unit;
    public final String $title;
    public final int $$changed;

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        g1.t_2 composer = (g1.t_2) obj;
        ((Integer) obj2).getClass();
        // Unlike the other invokers here, this one keeps the stored flags: it ORs them with 1
        // before G, so a stored 6 becomes 7. The Integer argument is only type-checked.
        int changed = g1.u_2.G(this.$$changed | 1);
        ProfileInputsKt.measureField(this.$title, this.$unit, this.$value, this.$valueRange, this.$onDismiss, this.$onChange, composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    public SettingsRowInvoker(String title, String unit, double value, kotlin.ranges.ClosedFloatingPointRange<Double> valueRange, wg.a_2 onDismiss, wg.c_2 onChange, int changed) {
        this.$title = title;
        this.$unit = unit;
        this.$value = value;
        this.$valueRange = valueRange;
        this.$onDismiss = onDismiss;
        this.$onChange = onChange;
        this.$$changed = changed;
    }
}
