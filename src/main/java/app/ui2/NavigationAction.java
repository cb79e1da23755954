/*
 * A no-argument callback whose behavior depends on mode. Mode 0 builds and returns a
 * SheetController from the four stored objects. Mode 1 either launches PostActivity or navigates
 * to a destination route. Any other mode, which the second constructor always sets to 2, handles a
 * tap on a stats period.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.quavilin.chat.ui.PostActivity;

public final class NavigationAction implements callbacks.Callback0 {
    /**
     * mode selects the branch in invoke; values other than 0 and 1 fall into the stats-period
     * branch.
     */
    public final int mode;
    public final boolean flag;
    /**
     * The meaning of first through fourth depends on mode. invoke casts each one to its branch's
     * type, so a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public NavigationAction(int mode, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object fourthArg = this.fourth;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (mode) {
            case 0:
                // This branch returns the new SheetController instead of UnitValue.
                return new SheetController(this.flag, (callbacks.Callback0) firstArg, (callbacks.Callback0) secondArg, (SheetPosition) thirdArg, (callbacks.Callback1) fourthArg);
            case 1:
                launching.ResultLauncher launcher = (launching.ResultLauncher) firstArg;
                routing.RouteController controller = (routing.RouteController) secondArg;
                app.nav.Destination destination = (app.nav.Destination) thirdArg;
                Context context = (Context) fourthArg;
                // flag chooses between launching PostActivity through the result launcher and
                // navigating in-app to destination.route.
                if (this.flag) {
                    Intent intent = new Intent(context, PostActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    intent.setFlags(intent.getFlags() & (-268435457));
                    launcher.launch(intent, null);
                } else {
                    String route = destination.route;
                    app.nav.RouteAction routeAction = new app.nav.RouteAction(controller, 5);
                    navcore.RouteNavigator navigator = controller.navigator;
                    navigator.getClass();
                    navigator.navigate(route, routing.RouteOptions.build(routeAction));
                }
                return app.lazy.UnitValue.INSTANCE;
            default:
                View view = (View) firstArg;
                workout.StatsPeriod period = (workout.StatsPeriod) secondArg;
                app.stats.OverviewState overviewState = (app.stats.OverviewState) thirdArg;
                app.stats.StatsPrefsListener statsPrefsListener = (app.stats.StatsPrefsListener) fourthArg;
                app.chart.ActivityPanelKt.vibrateShort(view);
                // A period available for flag becomes the new range, with size reset to 0,
                // selection cleared and its id sent to the listener. Otherwise only refreshing is
                // set to true.
                if (period.isAvailable(this.flag)) {
                    overviewState.range.setValue(period);
                    overviewState.setSize(0);
                    overviewState.setSelectedIndex(null);
                    statsPrefsListener.invoke(period.id);
                } else {
                    overviewState.refreshing.setValue(Boolean.TRUE);
                }
                return app.lazy.UnitValue.INSTANCE;
        }
    }

    /**
     * This constructor always sets mode 2, so invoke takes the default branch with these four
     * objects.
     */
    public NavigationAction(View view, workout.StatsPeriod period, boolean flag, app.stats.OverviewState overviewState, app.stats.StatsPrefsListener statsPrefsListener) {
        this.mode = 2;
        this.first = view;
        this.second = period;
        this.flag = flag;
        this.third = overviewState;
        this.fourth = statsPrefsListener;
    }
}
