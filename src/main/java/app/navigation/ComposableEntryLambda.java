package app.navigation;

import kotlin.Unit;

/**
 * Shared stateless instance. It casts its four arguments, unboxes flags and returns Unit.INSTANCE without
 * drawing anything.
 */
public final class ComposableEntryLambda implements wg.g_2 {
    public static final ComposableEntryLambda INSTANCE = new ComposableEntryLambda();

    @Override
    public final Object c(Object scope, Object entry, Object composer, Object flags) {
        w.m_2 owner = (w.m_2) scope;
        androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) entry;
        g1.t_2 typedComposer = (g1.t_2) composer;
        ((Number) flags).intValue();
        return Unit.INSTANCE;
    }
}
