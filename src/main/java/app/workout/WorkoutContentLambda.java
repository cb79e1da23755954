/*
 * Each branch follows the same shape. It casts f$0 and f$3 to the types its constructor stored,
 * and runs only when the composer accepts the change bits. It then builds one or more layout nodes
 * with a fixed call sequence and picks icon and text colors either from f$1 or from a color scheme
 * read through composer.k. Ids 2 and 3 come from dedicated constructors; ids 0 and 1 come from the
 * general one, where the caller passes the id. Click handlers in branches 1 and 3 are built once
 * and kept in the composer slot that Q reads and m0 writes.
 */
package app.workout;

import app.support.AppUtils2;
import app.stats.SessionStateAction;
import app.stats.StatsCallback;
import app.stats.StatsLayout;
import app.stats.StatsState;
import app.support.AppIcons;
import app.support.ComposeHelpers;
import app.sync3.ActivityType;

import app.ui2.b2_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.v1_2;
import ui.layout.x1_2;

import app.run.db.n1_2;

import localization.Localization;

/**
 * Draws one of four small composable layouts, chosen by $r8$classId. f$0 and f$3 hold objects for
 * that layout, f$1 holds a packed long and f$2 is the flag that switches colors. Every branch
 * returns the unit value kotlin.Unit.INSTANCE.
 */
public final class WorkoutContentLambda implements wg.e_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final long f$1;
    public final boolean f$2;
    public final Object f$3;

    /**
     * General constructor: obj goes to f$0 and obj2 to f$3. As the casts in invoke require, id 0
     * expects (wg.a_2, ActivityType) and id 1 expects (StatsState, Long).
     */
    public WorkoutContentLambda(Object obj, Object obj2, boolean z, long j, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$3 = obj2;
        this.f$2 = z;
        this.f$1 = j;
    }

    /**
     * Fixes id 3. f$1 is the packed size compared with the sentinel in invoke, f$0 is the
     * modifier, and f$3 is the y0.i_2 state the click callbacks are built from.
     */
    public WorkoutContentLambda(long j, boolean z, u1.r_2 modifier, y0.i_2 state) {
        this.$r8$classId = 3;
        this.f$1 = j;
        this.f$2 = z;
        this.f$0 = modifier;
        this.f$3 = state;
    }

    /**
     * Fixes id 2. f$0 is the icon, f$3 the text, and f$1 the color used for both when the flag is
     * set.
     */
    public WorkoutContentLambda(h2.f_2 imageVector, boolean z, long j, String str) {
        this.$r8$classId = 2;
        this.f$0 = imageVector;
        this.f$2 = z;
        this.f$1 = j;
        this.f$3 = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied to locals once. packed is reassigned inside branches 0 and 2 to hold
        // the text color, which is why branch 1 rereads this.f$1 instead of using packed.
        int classId = this.$r8$classId;
        // empty is compared with the value returned by composer.Q() to decide whether a cached
        // callback must be created and stored.
        g1.h_2 empty = g1.o_2.a;
        long packed = this.f$1;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        u1.o_2 modifierCompanion = u1.o_2.a;
        Object second = this.f$3;
        Object first = this.f$0;
        boolean flag = this.f$2;
        switch (classId) {
            case 0:
                {
                    wg.a_2 onClick = (wg.a_2) first;
                    ActivityType activityType = (ActivityType) second;
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    // The gate matches the one in the other branches: the body runs only when T
                    // returns true. T gets the low bit of changed and a flag that is false only
                    // when the low two bits equal 2, such as changed 2 or 6. Otherwise W is called
                    // and nothing below runs.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // The whole column, not just the icon, gets f$0 as its click handler.
                        u1.r_2 clickable = z.n_2.k(15, null, c2_2.c, onClick, false);
                        u1.h_2 horizontal = u1.c_2.G;
                        f0.x_2 column = f0.w_2.a(f0.j_2.e, horizontal, composer, 54);
                        // Each node is built by this same sequence. It takes a hash of composer.T
                        // and the locals, and combines the modifier through u1.a_2.c. Next it
                        // calls f0, then l with the factory when S is set or p0 otherwise.
                        // Finally, the u2.g_2 setters apply the measure policy, locals, hash, hook
                        // and modifier. Branches 1 to 3 repeat it.
                        int keyHash = Long.hashCode(composer.T);
                        n1_2 locals = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, clickable);
                        u2.h_2.C.getClass();
                        u2.f_2 factory = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, column, u2.g_2.f);
                        g1.u_2.D(composer, locals, u2.g_2.e);
                        g1.u_2.v(composer, keyHash, u2.g_2.g);
                        g1.u_2.z(composer, u2.g_2.h);
                        g1.u_2.D(composer, materialized, u2.g_2.d);
                        h2.f_2 icon = WorkoutViews.activityIcon(activityType);
                        u1.r_2 iconModifier = c2_2.k(modifierCompanion, 22);
                        long iconColor;
                        // When the flag is set, the icon uses the stored f$1 color. Otherwise it
                        // reads field q of the scheme from composer.k(d1.r0_2.a). Each side opens
                        // its own c0 group and closes it with q(false) within the same side.
                        if (flag) {
                            composer.c0(-478403642);
                            composer.q(false);
                            iconColor = packed;
                        } else {
                            composer.c0(-478402454);
                            iconColor = ((d1.q0_2) composer.k(d1.r0_2.a)).q;
                            composer.q(false);
                        }
                        b2_2.b(icon, null, iconModifier, iconColor, composer, 432, 0);
                        f0.d_2.g(composer, c2_2.g(modifierCompanion, 4));
                        String label;
                        // FAST_RUNNING uses a dedicated short localized string, and every other
                        // type falls back to displayName().
                        switch (activityType) {
                            case FAST_RUNNING:
                                label = Localization.getString2("fast_running_short");
                                break;
                            default:
                                label = activityType.displayName();
                                break;
                        }
                        long fontSize = ComposeHelpers.packInt(13);
                        j3.t_2 fontWeight = j3.t_2.h;
                        // The same flag test is repeated for the text. packed is overwritten with
                        // scheme field q only when the flag is false, so the text shows f$1 only
                        // when selected. Here both sides share the single q(false) that follows.
                        if (flag) {
                            composer.c0(-478393818);
                        } else {
                            composer.c0(-478392630);
                            packed = ((d1.q0_2) composer.k(d1.r0_2.a)).q;
                        }
                        composer.q(false);
                        y6_2.b(label, null, packed, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 1, 0,
                                WorkoutViews.labelStyle, composer, 1597440, 12607488, 114602);
                        // Each f0 in this class is matched later in the same branch by one
                        // q(true). This one closes the column.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 1:
                {
                    // f$3 is a nullable Long date, and null selects the date_all label below.
                    StatsState statsState = (StatsState) first;
                    Long date = (Long) second;
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        u1.i_2 vertical = u1.c_2.D;
                        x1_2 row = v1_2.a(f0.j_2.a, vertical, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        n1_2 locals = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, modifierCompanion);
                        u2.h_2.C.getClass();
                        u2.f_2 factory = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.p0();
                        }
                        u2.e_2 setMeasurePolicy = u2.g_2.f;
                        g1.u_2.D(composer, row, setMeasurePolicy);
                        u2.e_2 setLocals = u2.g_2.e;
                        g1.u_2.D(composer, locals, setLocals);
                        Integer boxedKeyHash = keyHash;
                        u2.e_2 setKeyHash = u2.g_2.g;
                        g1.u_2.v(composer, boxedKeyHash, setKeyHash);
                        u2.d_2 applyModifierHook = u2.g_2.h;
                        g1.u_2.z(composer, applyModifierHook);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, materialized, setModifier);
                        // The bitwise | makes both g calls run on every pass. The handler, a
                        // SessionStateAction with id 1, is rebuilt and stored with m0 only when
                        // either key reports a change or the slot still holds empty.
                        boolean invalid = composer.g(statsState) | composer.g(date);
                        Object onClick = composer.Q();
                        if (invalid || onClick == empty) {
                            onClick = new SessionStateAction(statsState, date, 1);
                            composer.m0(onClick);
                        }
                        wg.a_2 onClickAction = (wg.a_2) onClick;
                        Number number = date;
                        u1.r_2 clickable = z.n_2.k(15, null, modifierCompanion, onClickAction, false);
                        float horizontalPadding = 10;
                        // The fourth padding argument is 4 when the flag is set and 10 otherwise;
                        // the others stay fixed. For example, an unselected chip gets 10 and 10 on
                        // the padded sides.
                        u1.r_2 padded = f0.d_2.C(clickable, horizontalPadding, 0.0F, flag ? 4 : horizontalPadding, 0.0F, 10);
                        float chipHeight = StatsLayout.chipHeight;
                        u1.r_2 sized = c2_2.g(padded, chipHeight);
                        x1_2 innerRow = v1_2.a(f0.j_2.g(4), vertical, composer, 54);
                        int innerKeyHash = Long.hashCode(composer.T);
                        n1_2 innerLocals = composer.m();
                        u1.r_2 innerMaterialized = u1.a_2.c(composer, sized);
                        composer.f0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, innerRow, setMeasurePolicy);
                        g1.u_2.D(composer, innerLocals, setLocals);
                        j6.a_2.u(innerKeyHash, composer, setKeyHash, composer, applyModifierHook);
                        g1.u_2.D(composer, innerMaterialized, setModifier);
                        h2.f_2 dateIcon = AppIcons.dateIcon();
                        u1.r_2 iconModifier = c2_2.k(modifierCompanion, 13);
                        // iconColor starts as f$1, and selectedColor keeps that value on both
                        // sides. Only when the flag is false is iconColor replaced by scheme field
                        // s, so the icon and the later remove icon can differ.
                        long iconColor = this.f$1;
                        long selectedColor;
                        if (flag) {
                            composer.c0(-1378125567);
                            composer.q(false);
                            selectedColor = iconColor;
                        } else {
                            composer.c0(-1378124341);
                            d1.q0_2 colorScheme = (d1.q0_2) composer.k(d1.r0_2.a);
                            selectedColor = iconColor;
                            iconColor = colorScheme.s;
                            composer.q(false);
                        }
                        b2_2.b(dateIcon, null, iconModifier, iconColor, composer, 432, 0);
                        String label;
                        // A non-null date is formatted with the dMMMM pattern through
                        // Localization.formatDate.
                        if (number != null) {
                            long longValue = number.longValue();
                            label = Localization.instance.formatDate(longValue, "dMMMM");
                        } else {
                            Localization localization = Localization.instance;
                            label = Localization.getString2("date_all");
                        }
                        long fontSize = ComposeHelpers.packDouble(11.5);
                        j3.t_2 fontWeight = j3.t_2.h;
                        long textColor;
                        // The text color uses the same rule as the icon: f$1 when the flag is set,
                        // scheme field s otherwise.
                        if (flag) {
                            composer.c0(-1378115231);
                            composer.q(false);
                            textColor = selectedColor;
                        } else {
                            composer.c0(-1378114005);
                            textColor = ((d1.q0_2) composer.k(d1.r0_2.a)).s;
                            composer.q(false);
                        }
                        y6_2.b(label, null, textColor, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 1597440, 0, 262058);
                        // Closes the inner row opened by the second f0. The outer row stays open
                        // until the last q(true) of this branch.
                        composer.q(true);
                        // The remove box is emitted only when the flag is set. Its StatsCallback
                        // with id 4 is cached like the click handler but keyed on statsState
                        // alone. On both sides, the c0 call is followed by the shared q(false)
                        // after the if.
                        if (flag) {
                            composer.c0(-1414835311);
                            u1.r_2 buttonSize = c2_2.l(modifierCompanion, 24, chipHeight);
                            boolean stateChanged = composer.g(statsState);
                            Object onRemove = composer.Q();
                            if (stateChanged || onRemove == empty) {
                                onRemove = new StatsCallback(statsState, 4);
                                composer.m0(onRemove);
                            }
                            u1.r_2 removeClickable = z.n_2.k(15, null, buttonSize, (wg.a_2) onRemove, false);
                            s2.p0_2 boxPolicy = f0.q_2.d(u1.c_2.e, false);
                            int boxKeyHash = Long.hashCode(composer.T);
                            n1_2 boxLocals = composer.m();
                            u1.r_2 boxMaterialized = u1.a_2.c(composer, removeClickable);
                            composer.f0();
                            if (composer.S) {
                                composer.l(factory);
                            } else {
                                composer.p0();
                            }
                            g1.u_2.D(composer, boxPolicy, setMeasurePolicy);
                            g1.u_2.D(composer, boxLocals, setLocals);
                            j6.a_2.u(boxKeyHash, composer, setKeyHash, composer, applyModifierHook);
                            g1.u_2.D(composer, boxMaterialized, setModifier);
                            // The remove icon uses selectedColor, which equals f$1 here because
                            // this block runs only when the flag is set.
                            b2_2.b(AppUtils2.removeIcon(), null, c2_2.k(modifierCompanion, 14), selectedColor, composer, 432, 0);
                            composer.q(true);
                        } else {
                            composer.c0(-1430320245);
                        }
                        composer.q(false);
                        // Closes the outer row opened by the first f0. This makes three f0 and
                        // three q(true) calls in this branch when the flag is set, and two of each
                        // otherwise.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 2:
                {
                    h2.f_2 icon = (h2.f_2) first;
                    String text = (String) second;
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // The row is padded through f0.d_2.A by 10 on the companion modifier, with
                        // no click handler, unlike branches 0 and 1.
                        u1.r_2 padded = f0.d_2.A(modifierCompanion, 10, 0.0F, 2);
                        u1.i_2 vertical = u1.c_2.D;
                        x1_2 row = v1_2.a(f0.j_2.g(4), vertical, composer, 54);
                        int keyHash = Long.hashCode(composer.T);
                        n1_2 locals = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, padded);
                        u2.h_2.C.getClass();
                        u2.f_2 factory = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, row, u2.g_2.f);
                        g1.u_2.D(composer, locals, u2.g_2.e);
                        g1.u_2.v(composer, keyHash, u2.g_2.g);
                        g1.u_2.z(composer, u2.g_2.h);
                        g1.u_2.D(composer, materialized, u2.g_2.d);
                        u1.r_2 iconModifier = c2_2.k(modifierCompanion, 13);
                        long iconColor;
                        // Color choice matches branch 0 but falls back to scheme field s instead
                        // of q. The font weight j3.t_2.g also differs from the j3.t_2.h of
                        // branches 0 and 1.
                        if (flag) {
                            composer.c0(740805814);
                            composer.q(false);
                            iconColor = packed;
                        } else {
                            composer.c0(740807040);
                            iconColor = ((d1.q0_2) composer.k(d1.r0_2.a)).s;
                            composer.q(false);
                        }
                        b2_2.b(icon, null, iconModifier, iconColor, composer, 432, 0);
                        long fontSize = ComposeHelpers.packDouble(11.5);
                        j3.t_2 fontWeight = j3.t_2.g;
                        if (flag) {
                            composer.c0(740813334);
                        } else {
                            composer.c0(740814560);
                            // As in branch 0, packed changes only when the flag is false, so the
                            // text shows f$1 exactly when the flag is set.
                            packed = ((d1.q0_2) composer.k(d1.r0_2.a)).s;
                        }
                        composer.q(false);
                        y6_2.b(text, null, packed, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 1597440, 0, 262058);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            default:
                {
                    u1.r_2 modifier = (u1.r_2) first;
                    y0.i_2 state = (y0.i_2) second;
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // packed NaN width and height: no fixed size given
                        if (packed != 9205357640488583168L) {
                            // With a size given, the stored modifier is sized from
                            // r3.h_2.b(packed) and r3.h_2.a(packed) and becomes a row. The row's
                            // arrangement is f0.d_2.b when the flag is set and f0.d_2.a otherwise.
                            composer.c0(3458246);
                            f0.c_2 arrangement = flag ? f0.d_2.b : f0.d_2.a;
                            u1.r_2 sized = c2_2.j(modifier, r3.h_2.b(packed), r3.h_2.a(packed), 0.0F, 0.0F, 12);
                            x1_2 row = v1_2.a(arrangement, u1.c_2.j, composer, 0);
                            int keyHash = Long.hashCode(composer.T);
                            n1_2 locals = composer.m();
                            u1.r_2 materialized = u1.a_2.c(composer, sized);
                            u2.h_2.C.getClass();
                            u2.f_2 factory = u2.g_2.b;
                            composer.f0();
                            if (composer.S) {
                                composer.l(factory);
                            } else {
                                composer.p0();
                            }
                            g1.u_2.D(composer, row, u2.g_2.f);
                            g1.u_2.D(composer, locals, u2.g_2.e);
                            g1.u_2.v(composer, keyHash, u2.g_2.g);
                            g1.u_2.z(composer, u2.g_2.h);
                            g1.u_2.D(composer, materialized, u2.g_2.d);
                            // Here i, not g, checks the state for a change. The y0.c_2 of kind 0
                            // is rebuilt only then or when the slot holds empty.
                            boolean stateChanged = composer.i(state);
                            Object onClick = composer.Q();
                            if (stateChanged || onClick == empty) {
                                onClick = new y0.c_2(state, 0);
                                composer.m0(onClick);
                            }
                            // Inside the row, applyClick gets the plain companion modifier with
                            // first argument 6, because the stored modifier was already used to
                            // size the row.
                            AppUtils2.applyClick(6, composer, modifierCompanion, (wg.a_2) onClick, flag);
                            // q(true) closes the row and q(false) closes the c0 group that opened
                            // this side.
                            composer.q(true);
                            composer.q(false);
                        } else {
                            // Without a size, no row is emitted. applyClick receives the stored
                            // modifier directly, with first argument 0 and a y0.c_2 of kind 1, and
                            // only this c0 group with its q(false) surrounds it.
                            composer.c0(4389176);
                            boolean stateChanged = composer.i(state);
                            Object onClick = composer.Q();
                            if (stateChanged || onClick == empty) {
                                onClick = new y0.c_2(state, 1);
                                composer.m0(onClick);
                            }
                            AppUtils2.applyClick(0, composer, modifier, (wg.a_2) onClick, flag);
                            composer.q(false);
                        }
                    } else {
                        composer.W();
                    }
                    return unit;
                }
        }
    }
}
