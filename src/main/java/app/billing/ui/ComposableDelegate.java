/*
 * Holds the arguments of one of two calls and replays that call when invoked with a composer and
 * an Integer, whose value is unboxed but not used. Kind 0 calls DialogsKt.infoRow. Kind 1 calls
 * PickerKt.picker with a list, an int and two wg.c_2 functions.
 */
package app.billing.ui;

import java.util.List;

public final class ComposableDelegate implements wg.e_2 {

    public final int kind;

    /**
     * Typed Object because it holds an h2.f_2 for kind 0 and a List for kind 1.
     */
    public final Object data;

    public final Object label;

    public final Object contentDescription;

    public final u1.r_2 modifier;

    /**
     * The two int fields swap roles by kind. Kind 0 sends changed with bit 0 set through g1.u_2.G
     * and passes changed1 plain. Kind 1 sends changed1 that way and passes changed as picker's
     * plain int argument.
     */
    public final int changed;

    public final int changed1;

    public ComposableDelegate(h2.f_2 data, String label, String contentDescription, u1.r_2 modifier, int changed, int changed1) {
        this.kind = 0;
        this.data = data;
        this.label = label;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    h2.f_2 icon = (h2.f_2) this.data;
                    String str = (String) this.label;
                    String str2 = (String) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    ((Integer) obj2).intValue();
                    int flags = g1.u_2.G(this.changed | 1);
                    DialogsKt.infoRow(icon, str, str2, this.modifier, composer, flags, this.changed1);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    List list = (List) this.data;
                    wg.c_2 function1 = (wg.c_2) this.label;
                    wg.c_2 function12 = (wg.c_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    ((Integer) obj2).intValue();
                    int flags = g1.u_2.G(this.changed1 | 1);
                    PickerKt.picker(list, this.changed, function1, function12, this.modifier, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public ComposableDelegate(List data, int changed, wg.c_2 label, wg.c_2 contentDescription, u1.r_2 modifier, int changed1) {
        this.kind = 1;
        this.data = data;
        this.changed = changed;
        this.label = label;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.changed1 = changed1;
    }
}
