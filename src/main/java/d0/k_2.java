/*
 * Implements n_2 and only stores the l value given to its constructor in field a.
 */
package d0;

public final class k_2 implements n_2 {
    public final l a;

    public k_2(l source) {
        this.a = source;
    }
}
