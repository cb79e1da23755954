/*
 * Navigator annotated i0_2("navigation"); both a() and g_3() return a fresh ComposeDestination
 * bound to this navigator on every call.
 */
package app.navigation;

import c6.b0_2;
import c6.i0_2;
import c6.k0_2;

@i0_2("navigation")
public final class NavigationNavigator extends b0_2 {
    @Override
    public final androidx.navigation.NavDestination a() {
        return new ComposeDestination(this);
    }

    @Override
    public final c6.y_2 g_3() {
        return new ComposeDestination(this);
    }

    public NavigationNavigator(k0_2 navigatorProvider) {
        super(navigatorProvider);
    }
}
