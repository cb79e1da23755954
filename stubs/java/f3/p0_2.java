// Stand-in for Compose's TextRange (start and end packed in one long) under the name f3.p0_2; only its
// text form, which the code calls as h.
package f3;

public final class p0_2 {
    private p0_2() {
    }

    public static String h(long packed) {
        return "TextRange(" + (int) (packed >> 32) + ", " + (int) packed + ')';
    }
}
