/*
 * Captures all arguments of a g5.a call and replays them when invoked as a two-argument callback,
 * taking the composer from p1.
 */
package d1;

public final class a5_2 implements wg.e_2 {
    public final u1.r_2 a;
    public final wg.e_2 b;
    public final wg.e_2 c;
    public final wg.e_2 d;
    public final wg.e_2 e;
    public final int f;
    public final long g;
    public final long h;
    public final f0.m2_2 i;
    public final o1.d_2 j;
    public final int D;
    public final int E;

    public a5_2(u1.r_2 modifier, wg.e_2 header, wg.e_2 body, wg.e_2 footer, wg.e_2 overlay, int position, long color,
            long contentColor, f0.m2_2 insets, o1.d_2 content, int changed, int defaultFlags) {
        this.a = modifier;
        this.b = header;
        this.c = body;
        d = footer;
        e = overlay;
        this.f = position;
        this.g = color;
        this.h = contentColor;
        this.i = insets;
        this.j = content;
        D = changed;
        E = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        g1.t_2 composer = (g1.t_2) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set on the stored flags before g1.u_2.G, for example D = 8 becomes G(9). E is
        // forwarded unchanged, and p2 is only cast and null-checked.
        int changed = g1.u_2.G(D | 1);
        g5.a(a, b, this.c, d, e, f, g, h, this.i, j, composer, changed, E);
        return kotlin.Unit.INSTANCE;
    }
}
