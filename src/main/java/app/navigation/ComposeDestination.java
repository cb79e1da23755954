/*
 * A c6.y_2 that adds nothing; its constructor only forwards the navigator.
 */
package app.navigation;

import c6.b0_2;

public final class ComposeDestination extends c6.y_2 {
    public ComposeDestination(b0_2 navigator) {
        super(navigator);
    }
}
