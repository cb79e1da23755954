/*
 * A dialog destination whose content is always the shared NavHostHolder.content and whose
 * properties come from new v3.u_2(7).
 */
package app.navigation;

public final class DialogDestination extends androidx.navigation.NavDestination implements c6.f_2 {

    public final v3.u_2 properties;

    public final o1.d_2 content;

    public DialogDestination(DialogNavigator dialogNavigator) {
        super(dialogNavigator);
        o1.d_2 defaultContent = NavHostHolder.content;
        v3.u_2 defaultProperties = new v3.u_2(7);
        this.properties = defaultProperties;
        this.content = defaultContent;
    }
}
