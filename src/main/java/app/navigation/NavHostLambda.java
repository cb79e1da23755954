package app.navigation;

import kotlin.Unit;

/**
 * Three-argument counterpart of ComposableEntryLambda: it casts, unboxes flags and returns Unit.INSTANCE.
 * A null flags throws NullPointerException.
 */
public final class NavHostLambda implements wg.f_2 {
    public static final NavHostLambda INSTANCE = new NavHostLambda();

    @Override
    public final Object a(Object entry, Object composer, Object flags) {
        androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) entry;
        g1.t_2 typedComposer = (g1.t_2) composer;
        ((Number) flags).intValue();
        return Unit.INSTANCE;
    }
}
