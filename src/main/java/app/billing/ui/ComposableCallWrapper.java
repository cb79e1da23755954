/*
 * Stores the arguments of one of five calls in generic Object fields and replays that call when
 * invoked with a composer and an Integer. Each constructor fixes kind (0 to 4) and maps its
 * parameters onto the five Object fields in its own order. invoke casts each field back to the
 * type that constructor stored. The Integer is unboxed, but its value never reaches the call.
 */
package app.billing.ui;

import app.achievements.Achievement;
import app.model.DataItem;
import app.records.RecordEntry;
import app.shared.AppHelper;
import app.workout.WorkoutViewsKt;

import app.ui2.x1_2;

public final class ComposableCallWrapper implements wg.e_2 {

    /**
     * Set only by the constructors. The casts in invoke hold only because each case reads its
     * fields as the types its own constructor stored, so a new kind needs both a constructor and a
     * matching case.
     */
    public final int kind;

    /**
     * Field names do not describe contents. Kind 2 stores a u1.r_2 here, kind 3 a RecordEntry and
     * kind 4 a DataItem, while type holds an f0.g_2 or an Integer depending on kind.
     */
    public final Object tag;

    public final Object type;

    public final Object modifier;

    public final Object label;

    /**
     * Declared as ig.e_2 and cast in invoke to a different type per kind: wg.f_2, o1.d_2, wg.c_2
     * or wg.a_2.
     */
    public final ig.e_2 contentDescription;

    /**
     * How changed1 and changed are used depends on kind. Kinds 0 and 1 pass changed1 through
     * g1.u_2.G with bit 0 set and changed as is. Kinds 2 and 3 pass both as plain arguments and
     * give G a constant (1573303 or 1). Kind 4 passes changed1 plain and changed through G with
     * bit 0 set.
     */
    public final int changed1;

    public final int changed;

    public ComposableCallWrapper(String tag, String type, x1_2 modifier, wg.e_2 label, wg.f_2 contentDescription, int changed1, int changed) {
        this.kind = 0;
        this.tag = tag;
        this.type = type;
        this.modifier = modifier;
        this.label = label;
        this.contentDescription = contentDescription;
        this.changed1 = changed1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    String str = (String) this.tag;
                    String str2 = (String) this.type;
                    x1_2 behavior = (x1_2) this.modifier;
                    wg.e_2 function2 = (wg.e_2) this.label;
                    wg.f_2 function3 = (wg.f_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    Integer num = (Integer) obj2;
                    // Unboxing throws on a null Integer. Otherwise the value is discarded, and
                    // only the stored flags reach the call.
                    num.intValue();
                    TopBarKt.showTopBar(str, str2, behavior, function2, function3, composer, g1.u_2.G(this.changed1 | 1), this.changed);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    String str = (String) this.tag;
                    u1.r_2 modifier = (u1.r_2) this.modifier;
                    String str2 = (String) this.type;
                    wg.a_2 function0 = (wg.a_2) this.label;
                    o1.d_2 content = (o1.d_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    Integer num = (Integer) obj2;
                    num.intValue();
                    DialogsKt.dialog(str, modifier, str2, function0, content, composer, g1.u_2.G(this.changed1 | 1), this.changed);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    u1.r_2 modifier = (u1.r_2) this.tag;
                    f0.g_2 horizontalArrangement = (f0.g_2) this.type;
                    f0.i_2 verticalArrangement = (f0.i_2) this.modifier;
                    u1.i_2 alignment = (u1.i_2) this.label;
                    o1.d_2 content = (o1.d_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    Integer num = (Integer) obj2;
                    num.intValue();
                    int flags = g1.u_2.G(1573303);
                    f0.d_2.c(modifier, horizontalArrangement, verticalArrangement, alignment, this.changed1, this.changed, content, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    RecordEntry record = (RecordEntry) this.tag;
                    Achievement achievement = (Achievement) this.type;
                    RecordEntry record2 = (RecordEntry) this.modifier;
                    wg.a_2 function0 = (wg.a_2) this.label;
                    wg.c_2 function1 = (wg.c_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    Integer num = (Integer) obj2;
                    num.intValue();
                    int flags = g1.u_2.G(1);
                    AppHelper.achievementItem(record, achievement, this.changed1, this.changed, record2, function0, function1, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    DataItem item = (DataItem) this.tag;
                    Integer value = (Integer) this.type;
                    wg.c_2 function1 = (wg.c_2) this.modifier;
                    wg.a_2 function0 = (wg.a_2) this.label;
                    wg.a_2 function02 = (wg.a_2) this.contentDescription;
                    g1.t_2 composer = (g1.t_2) obj;
                    Integer num = (Integer) obj2;
                    num.intValue();
                    int flags = g1.u_2.G(this.changed | 1);
                    WorkoutViewsKt.workoutView(item, value, this.changed1, function1, function0, function02, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public ComposableCallWrapper(String tag, u1.r_2 modifier, String type, wg.a_2 label, o1.d_2 contentDescription, int changed1, int changed) {
        this.kind = 1;
        this.tag = tag;
        this.modifier = modifier;
        this.type = type;
        this.label = label;
        this.contentDescription = contentDescription;
        this.changed1 = changed1;
        this.changed = changed;
    }

    public ComposableCallWrapper(RecordEntry tag, Achievement type, int changed1, int changed, RecordEntry modifier, wg.a_2 label, wg.c_2 contentDescription, int i) {
        this.kind = 3;
        this.tag = tag;
        this.type = type;
        this.changed1 = changed1;
        this.changed = changed;
        this.modifier = modifier;
        this.label = label;
        this.contentDescription = contentDescription;
    }

    public ComposableCallWrapper(u1.r_2 tag, f0.g_2 type, f0.i_2 modifier, u1.i_2 label, int changed1, int changed, o1.d_2 contentDescription, int i) {
        this.kind = 2;
        this.tag = tag;
        this.type = type;
        this.modifier = modifier;
        this.label = label;
        this.changed1 = changed1;
        this.changed = changed;
        this.contentDescription = contentDescription;
    }

    /**
     * Here changed is the last parameter, and for this kind it, not changed1, is the value invoke
     * ORs with 1.
     */
    public ComposableCallWrapper(DataItem tag, Integer type, int changed1, wg.c_2 modifier, wg.a_2 label, wg.a_2 contentDescription, int changed) {
        this.kind = 4;
        this.tag = tag;
        this.type = type;
        this.changed1 = changed1;
        this.modifier = modifier;
        this.label = label;
        this.contentDescription = contentDescription;
        this.changed = changed;
    }
}
