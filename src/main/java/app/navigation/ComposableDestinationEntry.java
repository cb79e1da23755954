/*
 * Builds ComposableDestination objects: b() makes a new one from the stored navigator and content.
 * a() casts the result of super.a() and throws ClassCastException if it is any other type.
 */
package app.navigation;

public final class ComposableDestinationEntry extends c6.x_2 {

    public final ComposableNavigator navigator;

    public final o1.d_2 content;

    public ComposableDestinationEntry(ComposableNavigator navigator, String title, o1.d_2 content) {
        super(navigator, title);
        this.navigator = navigator;
        this.content = content;
    }

    @Override
    public final androidx.navigation.NavDestination a() {
        return (ComposableDestination) super.a();
    }

    @Override
    public final androidx.navigation.NavDestination b() {
        return new ComposableDestination(navigator, content);
    }
}
