/*
 * Draws one cell of a grid of program days. From the item index it looks up the ProgramDay, then
 * works out whether that day is completed, unlocked (completed, or the level's next day) and
 * selected. It emits a clickable column holding a circle with a DayCountLabel and a status badge,
 * followed by a caption. Active days use the accent colour and locked days theme colours with
 * dimming; a cached click handler passes the day to onDayClick.
 */
package app.level;

import app.functions.v_2;

import app.support.y_2;

import com.google.android.gms.internal.measurement.wa_2;

import app.ui2.l1_2;
import app.ui2.m6_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.q_2;
import ui.layout.w_2;
import ui.layout.x_2;

import app.run.db.n1_2;
import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import app.sync3.Level2;
import program.ProgramDay;

import s2.p0_2;

import u1.o_2;
import u1.r_2;

import localization.Localization;

public final class DayGridItem implements wg.g_2 {
    public final List days;

    public final Level2 level;

    /**
     * This is compared with ProgramDay.number, not with the grid index.
     */
    public final int selectedDay;

    public final long accentColor;

    public final wg.c_2 onDayClick;

    public DayGridItem(List days, Level2 level, int selectedDay, long accentColor, wg.c_2 onDayClick) {
        this.days = days;
        this.level = level;
        this.selectedDay = selectedDay;
        this.accentColor = accentColor;
        this.onDayClick = onDayClick;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        h0.c_2 itemScope = (h0.c_2) obj;
        int index = ((Number) obj2).intValue();
        t_2 composer = (t_2) obj3;
        int changed = ((Number) obj4).intValue();
        u1.j_2 badgeAlignment = u1.c_2.i;
        Level2 level = this.level;
        Set completedDays = level.completedDays;
        int dirty;
        // When the caller gives no flags for the scope (bits 1–2), they are computed from
        // composer.g: 4 if the scope changed, 2 if not. The index gets the same treatment with 32
        // or 16 in bits 4–5.
        if ((changed & 6) == 0) {
            dirty = (composer.g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        // Skipping is possible only when dirty & 0x93 equals 146; for example, unchanged scope
        // (2), unchanged index (16) and caller bit 128 add up to 146.
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // The index must lie inside days, or get throws IndexOutOfBoundsException.
            ProgramDay day = (ProgramDay) this.days.get(index);
            composer.c0(395284845);
            int number = day.number;
            boolean completed = completedDays.contains(number);
            // A day is unlocked once completed or when it is the next day to do
            int unlocked;
            // Example: with completedDays {1, 2} and findNextDay returning 3, day 3 is unlocked
            // and day 4 is locked.
            if (!completedDays.contains(number) && number != level.findNextDay()) {
                unlocked = 0;
            } else {
                unlocked = 1;
            }
            boolean selected;
            if (number == this.selectedDay) {
                selected = true;
            } else {
                selected = false;
            }
            long textColor = this.accentColor;
            long borderColor;
            // A completed day is always unlocked, so this test just means "locked"; such days get
            // a border from a theme colour passed through v_2.b with 0.35.
            if (!completed && unlocked == 0) {
                composer.c0(-2065452529);
                borderColor = v_2.b(0.35F, ((q0_2) composer.k(r0_2.a)).s);
                composer.q(false);
            } else {
                composer.c0(-2065454910);
                composer.q(false);
                borderColor = textColor;
            }
            u1.h_2 horizontalAlignment = u1.c_2.G;
            float columnWidth = WorkoutScreens.ButtonSize;
            o_2 modifier = o_2.a;
            r_2 widthModifier = c2_2.o(modifier, columnWidth);
            wg.c_2 onClick = this.onDayClick;
            // The handler is kept in the composer's slot and rebuilt only when onClick or day
            // changed, or when the slot holds g1.o_2.a. This avoids a new handler object on every
            // recomposition.
            boolean invalid = composer.g(onClick) | composer.i(day);
            Object clickHandler = composer.Q();
            if (invalid || clickHandler == g1.o_2.a) {
                clickHandler = new l1_2(1, onClick, day);
                composer.m0(clickHandler);
            }
            r_2 clickableModifier = z.n_2.k(15, null, widthModifier, (wg.a_2) clickHandler, false);
            x_2 columnPolicy = w_2.a(f0.j_2.c, horizontalAlignment, composer, 48);
            int compositeKey = Long.hashCode(composer.T);
            n1_2 locals = composer.m();
            r_2 materialized = u1.a_2.c(composer, clickableModifier);
            u2.h_2.C.getClass();
            u2.f_2 constructor = u2.g_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            u2.e_2 setMeasurePolicy = u2.g_2.f;
            u_2.D(composer, columnPolicy, setMeasurePolicy);
            u2.e_2 setLocals = u2.g_2.e;
            u_2.D(composer, locals, setLocals);
            Integer key = compositeKey;
            u2.e_2 setCompositeKey = u2.g_2.g;
            u_2.v(composer, key, setCompositeKey);
            u2.d_2 applyHash = u2.g_2.h;
            u_2.z(composer, applyHash);
            u2.e_2 setModifier = u2.g_2.d;
            u_2.D(composer, materialized, setModifier);
            p0_2 boxMeasurePolicy = q_2.d(u1.c_2.e, false);
            int boxKey = Long.hashCode(composer.T);
            n1_2 boxLocals = composer.m();
            r_2 boxMaterialized = u1.a_2.c(composer, modifier);
            // Opens a box nested inside the column; j6.a_2.u takes the same key and setters that
            // the column set through explicit v and z calls.
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            u_2.D(composer, boxMeasurePolicy, setMeasurePolicy);
            u_2.D(composer, boxLocals, setLocals);
            j6.a_2.u(boxKey, composer, setCompositeKey, composer, applyHash);
            u_2.D(composer, boxMaterialized, setModifier);
            m0.d_2 circleShape = m0.e_2.a;
            // A selected day is filled with the accent colour and has no border; other days are
            // filled with v_2.f and get a border of 3 in borderColor.
            long surfaceColor = selected ? textColor : v_2.f;
            z.u_2 border = selected ? null : z.n_2.a(3, borderColor);
            // Locked days are drawn with factor 0.45 instead of 1.0, which dims them.
            m6_2.a(y1.h_2.a(c2_2.k(modifier, WorkoutScreens.IconSize), !completed && unlocked == 0 ? 0.45F : 1.0F), circleShape, surfaceColor, 0L, 0.0F, 0.0F, border,
                    o1.i_2.c(-1043475067, new DayCountLabel(day, selected), composer), composer, 12582912, 56);
            f0.u_2 boxScope = f0.u_2.a;
            // Completed days get a check badge, locked days a lock badge
            if (completed) {
                composer.c0(-1788668096);
                h2.f_2 checkIcon = wa_2.p();
                r_2 badgeModifier = boxScope.a(modifier, badgeAlignment);
                WorkoutScreens.ExerciseCard(checkIcon, this.accentColor, badgeModifier, composer, 0);
                composer.q(false);
            } else {
                // An unlocked day that is not completed still opens and closes an empty group, so
                // the group count matches in every case.
                if (unlocked == 0) {
                    composer.c0(-1788389251);
                    WorkoutScreens.ExerciseCard(re.c_2.u(), ((q0_2) composer.k(r0_2.a)).s, boxScope.a(modifier, badgeAlignment), composer, 0);
                } else {
                    composer.c0(-1797351134);
                }
                composer.q(false);
            }
            // Closes the box; the spacer below separates the circle from the caption.
            composer.q(true);
            f0.d_2.g(composer, c2_2.g(modifier, 1));
            String label;
            // Example: for day 5 that is neither completed nor next, the caption is the "day"
            // string followed by " 5".
            if (completed) {
                Localization localization = Localization.INSTANCE;
                label = Localization.getString("day_completed");
            } else if (number == level.findNextDay()) {
                Localization localization = Localization.INSTANCE;
                label = Localization.getString("today");
            } else {
                Localization localization = Localization.INSTANCE;
                label = Localization.getString("day") + " " + number;
            }
            long fontSize = y_2.u(11);
            j3.t_2 fontWeight = selected ? j3.t_2.g : j3.t_2.e;
            // Only unselected days reassign textColor to the theme colour. The circle above has
            // already used the accent value, so this change affects only the caption.
            if (selected) {
                composer.c0(-1828136468);
                composer.q(false);
            } else {
                composer.c0(-1828135242);
                textColor = ((q0_2) composer.k(r0_2.a)).s;
                composer.q(false);
            }
            y6_2.b(label, null, textColor, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245674);
            // The first close ends the column and the second ends the group opened with key
            // 395284845.
            composer.q(true);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
