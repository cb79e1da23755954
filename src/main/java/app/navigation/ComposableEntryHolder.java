/*
 * Holds one shared o1.d_2 around ComposableEntryLambda.INSTANCE, whose call just returns Unit.
 */
package app.navigation;

public abstract class ComposableEntryHolder {
    public static final o1.d_2 content = new o1.d_2(ComposableEntryLambda.INSTANCE, 127448943, false);
}
