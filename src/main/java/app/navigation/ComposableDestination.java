/*
 * A navigation destination that only stores the content given with its navigator.
 */
package app.navigation;

public final class ComposableDestination extends androidx.navigation.NavDestination {

    public final wg.g_2 content;

    public ComposableDestination(ComposableNavigator navigator, o1.d_2 content) {
        super(navigator);
        this.content = content;
    }
}
