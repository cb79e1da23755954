/*
 * Acts as a two-argument callback whose behaviour is chosen by the kind stored in field a. Kinds 0
 * and 1 replay a call to b2_2.b or b2_2.a with the stored icon or painter, description, modifier,
 * long value and flag ints, passing along the composer given as p1. Any other kind draws a card
 * comparing two WorkoutSummary objects. The card has a header row with an icon, a localized title
 * and a level/day/date subtitle, then a list of stat rows with dividers, then an optional
 * highlight line picked from speed, intensity and duration differences. The six-argument
 * constructor always selects the card; the seven-argument one takes the kind.
 */
package d1;

import app.sync3.ActivityType;
import app.chart.ActivityPanelKt;
import chart.DefaultTextStyle;
import app.chart.Row;
import java.util.ArrayList;
import theme.CursorUtil;
import localization.Localization;
import workout.WorkoutSummary;

public final class a2_2 implements wg.e_2 {
    /**
     * The branch selector: 0 and 1 pick the replay branches, and every other value falls to the
     * comparison card. The meaning of g, b, c, d, e and f depends on the branch that reads them.
     */
    public final int a;
    public final Object g;
    public final Object b;
    public final int e;
    public final int f;
    public final long d;
    public final Object c;

    /**
     * Fixes a at 2, so invoke always takes the default branch. Every element of rows is later cast
     * to Row, and g and b are cast back to WorkoutSummary.
     */
    public a2_2(WorkoutSummary first, WorkoutSummary second, int level, int day, long date, ArrayList rows) {
        a = 2;
        g = first;
        this.b = second;
        e = level;
        f = day;
        d = date;
        c = rows;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object third = c;
        int number = e;
        Object second = this.b;
        Object first = g;
        switch (kind) {
            case 0:
                {
                    h2.f_2 icon = (h2.f_2) first;
                    String description = (String) second;
                    u1.r_2 modifier = (u1.r_2) third;
                    g1.t_2 composer = (g1.t_2) p1;
                    ((Integer) p2).getClass();
                    // The value of p2 is not used, but its cast and getClass call make a null or
                    // non-Integer p2 fail. The stored flags get bit 0 set before g1.u_2.G sees
                    // them; for example, e = 6 is passed as G(7).
                    int changed = g1.u_2.G(number | 1);
                    b2_2.b(icon, description, modifier, d, composer, changed, f);
                    return unit;
                }
            case 1:
                {
                    g2.b_2 painter = (g2.b_2) first;
                    String description = (String) second;
                    u1.r_2 modifier = (u1.r_2) third;
                    g1.t_2 composer = (g1.t_2) p1;
                    ((Integer) p2).getClass();
                    // Same shape as kind 0, except that g holds a g2.b_2 painter and the call goes
                    // to b2_2.a.
                    int changed = g1.u_2.G(number | 1);
                    b2_2.a(painter, description, modifier, d, composer, changed, f);
                    return unit;
                }
            default:
                {
                    // Comparison card: header row, list of stat rows and an optional summary line.
                    WorkoutSummary firstSummary = (WorkoutSummary) first;
                    WorkoutSummary secondSummary = (WorkoutSummary) second;
                    ArrayList rows = (ArrayList) third;
                    g1.t_2 composer = (g1.t_2) p1;
                    int changed = (Integer) p2;
                    u1.i_2 verticalAlignment = u1.c_2.D;
                    // The card is emitted only when composer.T returns true for bit 0 of changed
                    // and for whether the low two bits differ from binary 10. For example, changed
                    // = 2 passes false as the second argument and changed = 3 passes true. If T
                    // returns false, composer.W() runs instead.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        f0.h_2 columnSpacing = f0.j_2.g(10);
                        u1.h_2 horizontalAlignment = u1.c_2.F;
                        f0.x_2 columnPolicy = f0.w_2.a(columnSpacing, horizontalAlignment, composer, 6);
                        // Long.hashCode folds the 64-bit composer.T field into an int by XOR-ing
                        // its high and low halves.
                        int keyHash = Long.hashCode(composer.T);
                        g1.n1_2 locals = composer.m();
                        u1.o_2 baseModifier = u1.o_2.a;
                        u1.r_2 columnModifier = u1.a_2.c(composer, baseModifier);
                        u2.h_2.C.getClass();
                        u2.f_2 nodeFactory = u2.g_2.b;
                        // Each nested group in this card repeats the same sequence: f0(), then
                        // l(nodeFactory) when composer.S is set or p0() otherwise, then the
                        // policy, locals, key hash and modifier are applied through g1.u_2 with
                        // the u2.g_2 setters. The row, text, list and highlight groups copy this
                        // order.
                        composer.f0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        u2.e_2 setPolicy = u2.g_2.f;
                        g1.u_2.D(composer, columnPolicy, setPolicy);
                        u2.e_2 setLocals = u2.g_2.e;
                        g1.u_2.D(composer, locals, setLocals);
                        Integer boxedKeyHash = keyHash;
                        u2.e_2 setKeyHash = u2.g_2.g;
                        g1.u_2.v(composer, boxedKeyHash, setKeyHash);
                        u2.d_2 applyKeyHash = u2.g_2.h;
                        g1.u_2.z(composer, applyKeyHash);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, columnModifier, setModifier);
                        // Every c0 call in this branch is matched by a later q(false), and every
                        // f0 by a later q(true). Edits to the branches must keep that pairing on
                        // every path.
                        composer.c0(1909960710);
                        u1.r_2 rowModifier = f0.c2_2.e(baseModifier, 1.0F);
                        composer.c0(-372262009);
                        composer.q(false);
                        composer.q(false);
                        float rowSpacing = 8;
                        f0.x1_2 rowPolicy = f0.v1_2.a(f0.j_2.g(rowSpacing), verticalAlignment, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.T);
                        g1.n1_2 rowLocals = composer.m();
                        u1.r_2 rowMaterialized = u1.a_2.c(composer, rowModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, rowPolicy, setPolicy);
                        g1.u_2.D(composer, rowLocals, setLocals);
                        j6.a_2.u(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, rowMaterialized, setModifier);
                        h2.f_2 compareIcon = ck.g_2.e;
                        // The icon is built from its path commands only the first time. It is then
                        // kept in the static ck.g_2.e, and later calls reuse the stored instance.
                        if (compareIcon == null) {
                            h2.e_2 builder = new h2.e_2("AutoMirrored.Filled.CompareArrows", 24.0F, 24.0F, 24.0F, 24.0F,
                                    0L, 0, true, 96);
                            int fillType = h2.i0_2.a;
                            b2.v0_2 fill = new b2.v0_2(b2.v_2.b);
                            h2.g_2 path = new h2.g_2();
                            path.i(9.01F, 14.0F);
                            path.e(2.0F);
                            path.m(2.0F);
                            path.f(7.01F);
                            path.m(3.0F);
                            path.g(13.0F, 15.0F);
                            path.h(-3.99F, -4.0F);
                            path.l(14.0F);
                            path.b();
                            path.i(14.99F, 13.0F);
                            path.m(-3.0F);
                            path.e(22.0F);
                            path.l(8.0F);
                            path.f(-7.01F);
                            path.l(5.0F);
                            path.g(11.0F, 9.0F);
                            path.g(14.99F, 13.0F);
                            path.b();
                            h2.e_2.a(builder, path.a, fill);
                            compareIcon = builder.b();
                            ck.g_2.e = compareIcon;
                        }
                        // The same 15-unit size is reused for the highlight icon further down.
                        float iconSize = 15;
                        u1.r_2 iconModifier = f0.c2_2.k(baseModifier, iconSize);
                        g1.x2 colorsLocal = r0_2.a;
                        b2_2.b(compareIcon, null, iconModifier, ((q0_2) composer.k(colorsLocal)).a, composer, 432, 0);
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        f0.g1_2 weightModifier = new f0.g1_2(1.0F, true);
                        f0.x_2 textPolicy = f0.w_2.a(f0.j_2.g(1), horizontalAlignment, composer, 6);
                        int textKeyHash = Long.hashCode(composer.T);
                        g1.n1_2 textLocals = composer.m();
                        u1.r_2 textModifier = u1.a_2.c(composer, weightModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, textPolicy, setPolicy);
                        g1.u_2.D(composer, textLocals, setLocals);
                        j6.a_2.u(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, textModifier, setModifier);
                        Localization localization = Localization.INSTANCE;
                        String title = Localization.getString2("compare_same_day");
                        long titleSize = ck.y_2.u(14);
                        j3.t_2 titleWeight = j3.t_2.h;
                        long titleColor = ((q0_2) composer.k(colorsLocal)).q;
                        f3.q0_2 textStyle = DefaultTextStyle.defaultTextStyle;
                        y6_2.b(title, null, titleColor, null, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
                                textStyle, composer, 1597440, 12582912, 130986);
                        String levelLabel = Localization.getString2("level");
                        String dayLabel = Localization.getString2("day");
                        String dateText = localization.formatDateMedium(d);
                        // Joins the localized labels with the numbers and a middle dot. For
                        // example, level 3, day 12 gives "<level> 3 · <day> 12 · <date>", where
                        // the date comes from formatDateMedium(d).
                        String subtitle = levelLabel + " " + number + " \u00b7 " + dayLabel + " " + f + " \u00b7 "
                                + dateText;
                        long subtitleSize = ck.y_2.t(10.5);
                        y6_2.b(subtitle, null, ((q0_2) composer.k(colorsLocal)).s, null, subtitleSize, null, null, 0L,
                                null, 0L, 0, false, 0, 0, textStyle, composer, 24576, 12582912, 131050);
                        // The first q(true) closes the text column. The c0/q(false) pair leaves an
                        // empty group, and the second q(true) closes the header row.
                        composer.q(true);
                        composer.c0(1522362129);
                        composer.q(false);
                        composer.q(true);
                        f0.x_2 listPolicy = f0.w_2.a(f0.j_2.c, horizontalAlignment, composer, 0);
                        int listKeyHash = Long.hashCode(composer.T);
                        g1.n1_2 listLocals = composer.m();
                        u1.r_2 listModifier = u1.a_2.c(composer, baseModifier);
                        composer.f0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, listPolicy, setPolicy);
                        g1.u_2.D(composer, listLocals, setLocals);
                        j6.a_2.u(listKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, listModifier, setModifier);
                        composer.c0(-1690111110);
                        // The size is read once, so an empty list skips the loop and draws neither
                        // rows nor dividers.
                        int size = rows.size();
                        int position = 0;
                        int index = 0;
                        String highlight;
                        // Stat rows with a divider between neighbours.
                        while (true) {
                            // highlight is reset at the top of every pass, so it is always null
                            // once the loop breaks and before the summary choice assigns it.
                            highlight = null;
                            if (position >= size) {
                                break;
                            }
                            Object row = rows.get(position);
                            position++;
                            int nextIndex = index + 1;
                            // index starts at 0 and only increments, so this branch runs only
                            // after int overflow; it then calls ck.e_2.u0() and the throw null
                            // raises a NullPointerException.
                            if (index < 0) {
                                ck.e_2.u0();
                                throw null;
                            }
                            ActivityPanelKt.showStats((Row) row, composer, 0);
                            // A divider follows every row except the last. With three rows,
                            // indices 0 and 1 get a d0_2.c divider in colour B from the q0_2 read
                            // through r0_2.a, while index 2 takes the empty group.
                            if (index < rows.size() - 1) {
                                composer.c0(-1253055745);
                                d0_2.c(null, 0.0F, ((q0_2) composer.k(r0_2.a)).B, composer, 0, 3);
                            } else {
                                composer.c0(-1257251502);
                            }
                            composer.q(false);
                            index = nextIndex;
                        }
                        composer.q(false);
                        composer.q(true);
                        // Pick the summary line from speed, intensity and duration differences.
                        Double firstSpeed = firstSummary.computeSpeed();
                        // A highlight is only considered when both summaries return a non-null
                        // speed. Otherwise highlight stays null and no summary line is drawn.
                        if (firstSpeed != null) {
                            double firstSpeedValue = firstSpeed;
                            Double secondSpeed = secondSummary.computeSpeed();
                            if (secondSpeed != null) {
                                // For example, speeds of 10.0 and 13.0 give a difference of 3.0,
                                // which meets the threshold.
                                boolean faster = secondSpeed - firstSpeedValue >= 3.0;
                                int secondIntensity = secondSummary.intensity;
                                int firstIntensity;
                                // Both intensities must be positive, and the second must exceed
                                // the first by at least 2. For example, 3 and 5 qualify, while 0
                                // and 5 do not.
                                boolean calmer = secondIntensity > 0 && (firstIntensity = firstSummary.intensity) > 0
                                        && secondIntensity - firstIntensity >= 2;
                                // The first duration must exceed the second by at least 5. For
                                // example, 40 and 35 qualify.
                                boolean longer = firstSummary.duration - secondSummary.duration >= 5;
                                // The first matching case wins. If faster and longer both hold but
                                // calmer does not, "compare_faster" is shown and the duration
                                // result is ignored.
                                if (faster && calmer) {
                                    highlight = Localization.getString2("compare_faster_calmer");
                                } else if (faster) {
                                    highlight = Localization.getString2("compare_faster");
                                } else if (calmer) {
                                    highlight = Localization.getString2("compare_calmer");
                                } else if (longer) {
                                    highlight = Localization.getString2("compare_longer");
                                }
                            }
                        }
                        // A null highlight emits only an empty group. Otherwise a row is built
                        // with a verified icon followed by the highlight text.
                        if (highlight == null) {
                            composer.c0(-918680405);
                            composer.q(false);
                        } else {
                            composer.c0(-918680404);
                            f0.x1_2 highlightPolicy = f0.v1_2.a(f0.j_2.g(rowSpacing), verticalAlignment, composer, 54);
                            int highlightKeyHash = Long.hashCode(composer.T);
                            g1.n1_2 highlightLocals = composer.m();
                            u1.r_2 highlightModifier = u1.a_2.c(composer, baseModifier);
                            u2.h_2.C.getClass();
                            u2.f_2 highlightNodeFactory = u2.g_2.b;
                            composer.f0();
                            if (composer.S) {
                                composer.l(highlightNodeFactory);
                            } else {
                                composer.p0();
                            }
                            g1.u_2.D(composer, highlightPolicy, u2.g_2.f);
                            g1.u_2.D(composer, highlightLocals, u2.g_2.e);
                            g1.u_2.v(composer, highlightKeyHash, u2.g_2.g);
                            g1.u_2.z(composer, u2.g_2.h);
                            g1.u_2.D(composer, highlightModifier, u2.g_2.d);
                            h2.f_2 verifiedIcon = yg.b_2.c;
                            if (verifiedIcon == null) {
                                h2.e_2 builder = new h2.e_2("Filled.Verified", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                        96);
                                int fillType = h2.i0_2.a;
                                b2.v0_2 fill = new b2.v0_2(b2.v_2.b);
                                h2.g_2 path = new h2.g_2();
                                path.i(23.0F, 12.0F);
                                path.h(-2.44F, -2.79F);
                                path.h(0.34F, -3.69F);
                                path.h(-3.61F, -0.82F);
                                path.g(15.4F, 1.5F);
                                path.g(12.0F, 2.96F);
                                path.g(8.6F, 1.5F);
                                path.g(6.71F, 4.69F);
                                path.g(3.1F, 5.5F);
                                path.g(3.44F, 9.2F);
                                path.g(1.0F, 12.0F);
                                path.h(2.44F, 2.79F);
                                path.h(-0.34F, 3.7F);
                                path.h(3.61F, 0.82F);
                                path.g(8.6F, 22.5F);
                                path.h(3.4F, -1.47F);
                                path.h(3.4F, 1.46F);
                                path.h(1.89F, -3.19F);
                                path.h(3.61F, -0.82F);
                                path.h(-0.34F, -3.69F);
                                path.g(23.0F, 12.0F);
                                path.b();
                                path.i(10.09F, 16.72F);
                                path.h(-3.8F, -3.81F);
                                path.h(1.48F, -1.48F);
                                path.h(2.32F, 2.33F);
                                path.h(5.85F, -5.87F);
                                path.h(1.48F, 1.48F);
                                path.g(10.09F, 16.72F);
                                path.b();
                                h2.e_2.a(builder, path.a, fill);
                                verifiedIcon = builder.b();
                                yg.b_2.c = verifiedIcon;
                            }
                            b2_2.b(verifiedIcon, null, f0.c2_2.k(baseModifier, iconSize),
                                    CursorUtil.tintFor(ActivityType.Run, composer), composer, 432, 0);
                            long highlightSize = ck.y_2.t(11.5);
                            y6_2.b(highlight, null, ((q0_2) composer.k(r0_2.a)).q, null, highlightSize, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, DefaultTextStyle.defaultTextStyle, composer, 24576,
                                    12582912, 131050);
                            // Closes the highlight row and then its c0 group.
                            composer.q(true);
                            composer.q(false);
                        }
                        // Closes the outer column opened at the start of the card.
                        composer.q(true);
                        return unit;
                    }
                    composer.W();
                    return unit;
                }
        }
    }

    /**
     * Used for kinds 0 and 1. Any other kind routes to the default branch, which casts g and b to
     * WorkoutSummary.
     */
    public a2_2(Object icon, String description, u1.r_2 modifier, long color, int changed, int defaultFlags,
            int kind) {
        a = kind;
        g = icon;
        b = description;
        c = modifier;
        d = color;
        e = changed;
        f = defaultFlags;
    }
}
