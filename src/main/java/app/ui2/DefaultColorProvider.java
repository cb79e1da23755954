/*
 * A shared no-argument callback whose invoke returns a new Color2 wrapping Color2.Black on every
 * call.
 */
package app.ui2;

public final class DefaultColorProvider implements callbacks.Callback0 {
    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    @Override
    public final Object invoke() {
        return new app.functions.Color2(app.functions.Color2.Black);
    }
}
