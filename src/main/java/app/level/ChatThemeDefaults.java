/*
 * Keeps two shared o1.d_2 values. Each one is built exactly once, when the class loads, from its
 * own body object and integer key, with false passed as the third argument.
 */
package app.level;

import app.ui2.q4_2;

public abstract class ChatThemeDefaults {
    public static final int FIRST_STABLE = 0;
    public static final int SECOND_STABLE = 0;
    public static final o1.d_2 firstLambda;
    public static final o1.d_2 secondLambda;

    static {
        q4_2 firstBody = new q4_2(11, (byte) 0);
        firstLambda = new o1.d_2(firstBody, 116553526, false);
        a0.b_2 secondBody = new a0.b_2(6);
        secondLambda = new o1.d_2(secondBody, -999865931, false);
    }
}
