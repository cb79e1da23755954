/*
 * Forwards a packed long, an h2.f_2 icon, a string and a callback to WorkoutViews.titleRow. The
 * flags come from f$4 with its low bit set, passed through G; for example, a stored 2 becomes 3.
 */
package app.workout;

public final class TitleLambda implements wg.e_2 {
    public final long f$0;
    public final h2.f_2 f$1;
    public final String f$2;
    public final wg.a_2 f$3;
    public final int f$4;

    public TitleLambda(long j, h2.f_2 imageVector, String str, wg.a_2 function0, int i) {
        this.f$0 = j;
        this.f$1 = imageVector;
        this.f$2 = str;
        this.f$3 = function0;
        this.f$4 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.t_2 composer = (g1.t_2) obj;
        ((Integer) obj2).getClass();
        int flags = g1.u_2.G(this.f$4 | 1);
        WorkoutViews.titleRow(this.f$0, this.f$1, this.f$2, this.f$3, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
