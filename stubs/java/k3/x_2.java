// Stand-in for the holder of Firebase Auth's token refresher under its obfuscated name: b is the
// refresher.
package k3;

public final class x_2 {
    public final Object b;

    public x_2(Object refresher) {
        this.b = refresher;
    }
}
