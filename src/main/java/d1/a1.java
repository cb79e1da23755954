/*
 * Holds one static g1.d0_2, built from z0.a when the class initialises.
 */
package d1;

public abstract class a1 {
    public static final g1.d0_2 a = new g1.d0_2(z0.a);
}
