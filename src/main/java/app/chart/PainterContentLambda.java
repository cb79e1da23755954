/*
 * One class shared by six call targets. $classId selects ActivityPanelKt.showCard for 0; s0.h_2.c,
 * s0.h_2.d, s0.j_2.d and s0.h_2.b for 1 to 4; and s0.h_2.a for any other value. Each target
 * receives the stored $modifier and $painter plus the composer from invoke's first argument. The
 * four-argument constructor always sets $classId to 0, while the five-argument one takes it from
 * its fourth parameter.
 */
package app.chart;

public final class PainterContentLambda implements wg.e_2 {
    // Selects which composable this shared lambda class renders
    public final int $classId;
    public final u1.r_2 $modifier;
    public final o1.d_2 $painter;
    public final int $$changed;

    public PainterContentLambda(u1.r_2 modifier, o1.d_2 painter, int i, int changed) {
        this.$classId = 0;
        this.$modifier = modifier;
        this.$painter = painter;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int classId = this.$classId;
        if (classId == 0) {
            g1.t_2 composer = (g1.t_2) p1;
            // The showCard path passes a fixed G(49) plus the raw $$changed as a second mask.
            // Every other path passes G($$changed | 1) as its only mask, so a stored 2 becomes
            // G(3).
            final int changed1 = g1.u_2.G(49);
            ActivityPanelKt.showCard(this.$modifier, this.$painter, composer, changed1, this.$$changed);
        } else if (classId == 1) {
            g1.t_2 composer2 = (g1.t_2) p1;
            final int changed2 = g1.u_2.G(this.$$changed | 1);
            s0.h_2.c(this.$modifier, this.$painter, composer2, changed2);
        } else if (classId == 2) {
            g1.t_2 composer3 = (g1.t_2) p1;
            final int changed3 = g1.u_2.G(this.$$changed | 1);
            s0.h_2.d(this.$modifier, this.$painter, composer3, changed3);
        } else if (classId == 3) {
            g1.t_2 composer4 = (g1.t_2) p1;
            final int changed4 = g1.u_2.G(this.$$changed | 1);
            s0.j_2.d(this.$modifier, this.$painter, composer4, changed4);
        } else if (classId == 4) {
            g1.t_2 composer5 = (g1.t_2) p1;
            final int changed5 = g1.u_2.G(this.$$changed | 1);
            s0.h_2.b(this.$modifier, this.$painter, composer5, changed5);
        } else {
            g1.t_2 composer6 = (g1.t_2) p1;
            final int changed6 = g1.u_2.G(this.$$changed | 1);
            s0.h_2.a(this.$modifier, this.$painter, composer6, changed6);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The byte parameter only keeps this signature distinct from the four-argument constructor.
     * Here i becomes $$changed and i2 becomes $classId.
     */
    public PainterContentLambda(u1.r_2 modifier, o1.d_2 painter, int i, int i2, byte b) {
        this.$classId = i2;
        this.$modifier = modifier;
        this.$painter = painter;
        this.$$changed = i;
    }
}
