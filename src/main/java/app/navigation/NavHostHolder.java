/*
 * Holds one shared o1.d_2 around NavHostLambda.INSTANCE, used as the default DialogDestination
 * content.
 */
package app.navigation;

public abstract class NavHostHolder {
    public static final o1.d_2 content = new o1.d_2(NavHostLambda.INSTANCE, -1092249270, false);
}
