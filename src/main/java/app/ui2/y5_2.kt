package app.ui2

import android.content.Context
import android.content.Intent
import app.nav.NavTab
import net.quavilin.chat.ui.PostActivity

/**
 * Click callbacks chosen by kind. Kind 1 is the tab bar's: the chat tab starts the chat's
 * PostActivity through the activity's launcher; any other tab opens its route once on top of the
 * graph's start, so tabs don't pile up on the back stack.
 */
class y5_2(
    @JvmField val kind: Int,
    @JvmField val activity: Any?,
    @JvmField val navController: Any?,
    @JvmField val tab: Any?,
    @JvmField val context: Any?,
    @JvmField val isChat: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        if (kind != 1) return
        val context = context as Context
        val tab = tab as NavTab
        if (isChat) {
            val intent = Intent(context, PostActivity::class.java)
            (activity as e.k_2).K(intent, null)
            return
        }
        val nav = navController as androidx.navigation.NavHostController
        nav.navigate(tab.route) {
            popUpTo(nav.graph.startDestinationRoute)
            launchSingleTop = true
        }
    }
}
