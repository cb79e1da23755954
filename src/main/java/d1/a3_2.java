/*
 * Captures all arguments of a k3_2.a call and replays them when invoked as a two-argument
 * callback, with the composer from p1. Only the composer comes from the call; everything else is
 * fixed at construction.
 */
package d1;

public final class a3_2 implements wg.e_2 {
    public final wg.a_2 a;
    public final u1.r_2 b;
    public final f6_2 c;
    public final float d;
    public final boolean e;
    public final b2.s0_2 f;
    public final long g;
    public final long h;
    public final float i;
    public final long j;
    public final wg.e_2 D;
    public final wg.e_2 E;
    public final l3_2 F;
    public final o1.d_2 G;
    public final int H;
    public final int I;
    public final int J;

    public a3_2(wg.a_2 action, u1.r_2 modifier, f6_2 state, float width, boolean enabled, b2.s0_2 shape, long color,
            long contentColor, float elevation, long scrimColor, wg.e_2 handle, wg.e_2 insets, l3_2 properties,
            o1.d_2 content, int changed, int changed1, int defaultFlags) {
        a = action;
        this.b = modifier;
        this.c = state;
        d = width;
        e = enabled;
        this.f = shape;
        this.g = color;
        this.h = contentColor;
        this.i = elevation;
        this.j = scrimColor;
        D = handle;
        E = insets;
        F = properties;
        G = content;
        H = changed;
        I = changed1;
        J = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        g1.t_2 composer = (g1.t_2) p1;
        ((Integer) p2).getClass();
        int changed = g1.u_2.G(H | 1);
        int changed1 = g1.u_2.G(I);
        k3_2.a(a, b, this.c, d, e, f, g, h, this.i, j, D, E, F, G, composer, changed, changed1, J);
        return kotlin.Unit.INSTANCE;
    }
}
