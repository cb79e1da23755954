/*
 * Emits one picker row, the listItems entry at the given index, with alpha and font weight driven
 * by a fade value. The fade is computed from the entry in state.h().k whose a matches the index.
 * The modifier field serves both as the distance used when no entry matches and as the scale of
 * the fade.
 */
package app.billing.ui;

import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;

import ui.layout.c2_2;

import java.util.Iterator;
import java.util.List;

// Picker row whose alpha and weight depend on its distance from the viewport centre.
public final class ThresholdLabelItem implements wg.g_2 {

    public final List listItems;

    public final h0.x_2 state;

    public final float modifier;

    public ThresholdLabelItem(List listItems, h0.x_2 state, float modifier) {
        this.listItems = listItems;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        h0.c_2 scope = (h0.c_2) obj;
        int index = ((Number) obj2).intValue();
        g1.t_2 composer = (g1.t_2) obj3;
        int changed = ((Number) obj4).intValue();
        int flags;
        // Flag bits are filled in only where the caller left them unset. Scope adds 4 when
        // composer.g(scope) is true and 2 otherwise; index adds 32 or 16 by composer.e. Masking
        // with 147 against 146 then decides whether to emit.
        if ((changed & 6) == 0) {
            flags = (composer.g(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.e(index) ? 32 : 16;
        }
        if (composer.T(flags & 1, (flags & 147) != 146)) {
            String label = (String) this.listItems.get(index);
            composer.c0(1291910876);
            h0.x_2 listState = this.state;
            Iterator it = ((Iterable) listState.h().k).iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                if (((h0.q_2) next).a == index) {
                    found = next;
                    break;
                }
            }
            h0.q_2 itemInfo = (h0.q_2) found;
            float fallback = this.modifier;
            float distance;
            if (itemInfo != null) {
                float offset = itemInfo.l;
                // Example: with l = 100, m = 40, h().l = 0 and h().m = 300, the distance is |20 +
                // 100 − 150| = 30.
                distance = Math.abs(itemInfo.m / 2.0f + offset - (listState.h().l + listState.h().m) / 2.0f);
            } else {
                distance = fallback;
            }
            // Example: a modifier of 40 gives a divisor of 88, so distance 30 yields fade ≈ 0.34
            // and passes 1 − 0.72 × 0.34 ≈ 0.75 to y1.h_2.a. With no entry, the distance is 40 and
            // fade ≈ 0.45. The clamp keeps that value between 0.28 and 1.
            float fade = ck.g_2.k(distance / (fallback * 2.2f), 0.0f, 1.0f);
            u1.r_2 itemModifier = f0.d_2.C(y1.h_2.a(c2_2.e(c2_2.g(u1.o_2.a, PickerMetrics.itemHeight), 1.0f), 1.0f - 0.72f * fade), 0.0f, 9, 0.0f, 0.0f, 13);
            long fontSize = ck.y_2.u(22);
            // A fade below 0.2, meaning a distance under 0.44 × modifier, picks t_2.g; otherwise
            // t_2.e is used.
            j3.t_2 fontWeight = fade < 0.2f ? j3.t_2.g : j3.t_2.e;
            y6_2.b(label, itemModifier, ((q0_2) composer.k(r0_2.a)).q, null, fontSize, fontWeight, null, 0L, new q3.k_2(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261032);
            // Pairs with the c0(1291910876) call made before the lookup.
            composer.q(false);
        } else {
            composer.W();
        }
        return kotlin.Unit.INSTANCE;
    }
}
