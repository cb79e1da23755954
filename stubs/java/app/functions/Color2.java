// Stand-in for Compose's Color (the boxed form, with its constants) under the name
// app.functions.Color2, with the theme's on-primary colours (white on the light primary, a dark
// green on the dark primary).
package app.functions;

public final class Color2 {
    public static final long Black = g1.StandInColors.fromArgb(0xff000000L);
    public static final long Unspecified = g1.StandInColors.UNSPECIFIED;
    public static final long white = g1.StandInColors.fromArgb(0xffffffffL);
    public static final long onPrimaryLight = g1.StandInColors.fromArgb(0xffffffffL);
    public static final long onPrimaryDark = g1.StandInColors.fromArgb(0xff0e2a00L);

    public final long value;

    public Color2(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color2 && ((Color2) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    /** Compose's Color equality on the packed value (sameColor and colorEquals are the same step). */
    public static boolean sameColor(long a, long b) {
        return a == b;
    }

    public static boolean colorEquals(long a, long b) {
        return a == b;
    }

    /** Compose's Color text: the ARGB value in hex. */
    public static String colorString(long color) {
        return "Color(#" + Integer.toHexString(g1.StandInColors.toArgb(color)) + ')';
    }
}
