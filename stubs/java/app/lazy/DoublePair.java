// Stand-in for kotlin.Pair under the name the code uses (app.lazy.DoublePair): two values read as
// the public fields first and second.
package app.lazy;

public final class DoublePair<A, B> {
    public final A first;
    public final B second;

    public DoublePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
