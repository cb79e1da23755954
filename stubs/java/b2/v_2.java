// Stand-in for Compose's Color (obfuscated b2.v_2): a packed long (sRGB ARGB in the high 32 bits).
// b is black, c unspecified, f white, g unspecified (the "use the default" colour of the callers).
package b2;

public final class v_2 {
    public static final long b = g1.StandInColors.fromArgb(0xff000000L);
    public static final long c = g1.StandInColors.UNSPECIFIED;
    public static final long f = g1.StandInColors.fromArgb(0xffffffffL);
    public static final long g = g1.StandInColors.UNSPECIFIED;

    public final long value;

    public v_2(long value) {
        this.value = value;
    }

    /** color.copy(alpha = alpha). */
    public static long b(float alpha, long color) {
        return g1.StandInColors.withAlpha(alpha, color);
    }
}
