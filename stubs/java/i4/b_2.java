// Stand-in for AndroidX core's graphics Insets under its obfuscated name i4.b_2 (not served): left, top,
// right and bottom as a, b, c and d.
package i4;

public final class b_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
