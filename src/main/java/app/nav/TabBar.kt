/*
 * Draws one navigation bar item for each entry of NavTabs.tabs, in list order, from the four
 * captured values: the back stack state, the activity, the context and the nav controller. For
 * each tab it first works out whether the top entry's destination maps onto that tab's route. It
 * then reuses or rebuilds the click action, builds the icon and label, and resolves the item
 * colours from the colour scheme, with the defaults filling any unset colour. When the composer's
 * check fails, no items are drawn.
 */
package app.nav

import android.content.Context
import app.functions.v_2
import app.ui2.d0_2
import app.ui2.NavigationBars
import app.ui2.q0_2
import app.ui2.r0_2
import app.ui2.NavItemColors
import app.ui2.y5_2
import ui.layout.RowArea
import app.run.db.t_2
import app.run.db.w2

/**
 * NavTabs' tab bar (SettingsScreenLambda case 2): one item a tab, marked when the top destination
 * belongs to it, opening the tab on click (chat starts the chat's PostActivity).
 */
@Suppress("UNCHECKED_CAST")
class TabBar(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = g1.o_2.a
        val backStackState = arg0 as w2
        val activity = arg1 as e.k_2
        val context = arg2 as Context
        val navController = arg3 as androidx.navigation.NavHostController
        val rowScope = p1 as RowArea
        val composer = p2 as t_2
        var changed = p3 as Int
        // When the bits of 6 in changed are unset, they are filled with 4 or 2 from the check on
        // the row scope, so an incoming 0 becomes 2 or 4.
        if (changed and 6 == 0) {
            changed = changed or if (composer.g(rowScope)) 4 else 2
        }
        // Items are drawn unless the check fails. For example, a changed value of 18 gives false
        // for the second argument, while 2 gives true.
        if (composer.T(changed and 1, changed and 0x13 != 18)) {
            // With no entry on the back stack, destination stays null, and no tab is selected.
            val entry = backStackState.getValue() as androidx.navigation.NavBackStackEntry?
            val destination = if (entry != null) entry.b else null
            for (tab in NavTabs.tabs as List<NavTab>) {
                var selected = false
                if (destination != null) {
                    // Walks the destinations that c6.i_2.b yields for the top destination. The
                    // first one whose mapped route equals this tab's route selects the tab, and
                    // the walk stops there.
                    val iterator = c6.i_2.b(destination).iterator()
                    while (iterator.hasNext()) {
                        var route = (iterator.next() as androidx.navigation.NavDestination).b.f as String?
                        // Nested routes belong to the tab that owns them.
                        if (route != null) {
                            // The checks for "day" and "my_workout" run before the one for
                            // "workout". A route caught by both groups therefore counts as
                            // "program", not "stats".
                            if (eh.q_2.Y(route, "day", false) || eh.q_2.Y(route, "my_workout", false)) {
                                route = "program"
                            } else if (eh.q_2.Y(route, "workout", false)) {
                                route = "stats"
                            } else if (route == "language" || route == "profile_edit" ||
                                route == "permissions" || route == "pro"
                            ) {
                                route = "profile"
                            }
                        }
                        if (route == tab.route) {
                            selected = true
                            break
                        }
                    }
                }
                val isChat = tab.route == "chat"
                // All five checks are evaluated, since they are joined with the non-short-circuit
                // or.
                val anyChanged = composer.h(isChat) or composer.i(activity) or composer.i(context) or
                    composer.i(navController) or composer.g(tab)
                var onClick = composer.Q()
                // A new y5_2 click action (kind 1) is built and handed to the composer only when a
                // check reports a change or the stored value is the empty marker. Otherwise the
                // stored action is reused.
                if (anyChanged || onClick == empty) {
                    onClick = y5_2(1, activity, navController, tab, context, isChat)
                    composer.m0(onClick)
                }
                val clickAction = onClick as Function0<*>
                val icon = o1.i_2.c(-989025824, b0.w2(tab, 11), composer)
                val label = o1.i_2.c(1233229565, e6.a_2(tab, selected), composer)
                val colorSchemeLocal = r0_2.a
                var selectedIconColor = (composer.k(colorSchemeLocal) as q0_2).a
                val selectedTextColor = (composer.k(colorSchemeLocal) as q0_2).a
                val unselectedIconColor = (composer.k(colorSchemeLocal) as q0_2).s
                val unselectedTextColor = (composer.k(colorSchemeLocal) as q0_2).s
                var indicatorColor = v_2.b(0.15f, (composer.k(colorSchemeLocal) as q0_2).a)
                val transparent = v_2.g
                val defaults = d0_2.k(composer.k(colorSchemeLocal) as q0_2)
                // Any scheme colour equal to 16L is replaced by the matching entry of the scheme's
                // defaults. The same rule applies to each colour below.
                if (selectedIconColor == 16L) {
                    selectedIconColor = defaults.a
                }
                val textColor = if (selectedTextColor != 16L) selectedTextColor else defaults.b
                if (indicatorColor == 16L) {
                    indicatorColor = defaults.c
                }
                val iconColor = if (unselectedIconColor != 16L) unselectedIconColor else defaults.d
                val otherTextColor = if (unselectedTextColor != 16L) unselectedTextColor else defaults.e
                val disabledIconColor = if (transparent != 16L) transparent else defaults.f
                val disabledTextColor = if (transparent != 16L) transparent else defaults.g
                NavigationBars.b(
                    rowScope,
                    selected,
                    clickAction,
                    icon,
                    null,
                    false,
                    label,
                    false,
                    NavItemColors(
                        selectedIconColor,
                        textColor,
                        indicatorColor,
                        iconColor,
                        otherTextColor,
                        disabledIconColor,
                        disabledTextColor
                    ),
                    composer,
                    changed and 0xe or 0x180c00
                )
            }
        } else {
            composer.W()
        }
        return Unit
    }
}
