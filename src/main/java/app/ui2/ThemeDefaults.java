/*
 * Holds one shared ComposableBlock that wraps SharedLambdas.DEFAULT_CONTENT.
 */
package app.ui2;

public abstract class ThemeDefaults {
    public static final composables.ComposableBlock defaultLambda = new composables.ComposableBlock(SharedLambdas.DEFAULT_CONTENT, 1863131183, false);
}
