package app.nav

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.lambda.ComposableLambdas
import app.run.db.Composer
import app.shared.AchievementBanners
import app.workout3.WorkoutScreens
import app.workout3.WorkoutViewModel
import workout.FinishedState
import workout.IdleState

/**
 * The tab scaffold: the tab bar (program, stats, profile, chat) under the navigation host of
 * AppNavGraph. When [openPro] is raised, the host opens "pro" and [onProHandled] clears the request.
 */
object NavTabs {
    @JvmField
    val tabs: List<NavTab> = listOf(
        NavTab("program", "tab_program"),
        NavTab("stats", "tab_statistics"),
        NavTab("profile", "tab_profile"),
        NavTab("chat", "tab_chat"),
    )

    @JvmStatic
    fun show(openPro: Boolean, onProHandled: Function0<Unit>, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1290634913)
        val context = c.consume(LocalContext) as Context
        val navController = rememberNavController()
        val viewModel: WorkoutViewModel = hiltViewModel()
        if (openPro) {
            LaunchedEffect(openPro) {
                navController.navigate("pro")
                onProHandled()
            }
        }
        // Tab bar: TabBar marks the tab of the top destination and opens a tab
        // on click (chat starts the chat's PostActivity); body: TabHost hosts the
        // navigation graph in the scaffold's padding.
        val bar = ComposableLambdas.rememberLambda(-1139206377, TabBar(navController.currentEntryState, e.k_2(context), context, navController), c)
        val body = ComposableLambdas.rememberLambda(1460329010, TabHost(navController, viewModel), c)
        // While the workout manager holds a session, the live workout screen covers the tabs; a
        // finished run's summary then opens in the graph (AppNavGraph kind 1).
        val live = viewModel.activeSession.collectAsState().value
        Box(Modifier.fillMaxSize()) {
            Scaffold(bottomBar = { Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) { bar.invoke(object : ui.layout.RowArea {}, c, 0) } }, content = { padding -> body.invoke(padding, c, 0) })
            if (live != null) {
                val openSummary = object : wg.a_2 {
                    override fun invoke(): Any? = AppNavGraph(viewModel, navController).invoke(live.statId)
                }
                WorkoutScreens.WorkoutContent(live, viewModel.settings, openSummary, c, 0)
            }
        }
        // A new achievement's banner, not while a workout runs (a finished or idle session stays held).
        val running = live?.state?.collectAsState()?.value.let { it != null && it !is IdleState && it !is FinishedState }
        AchievementBanners.AchievementBannerHost(running)
        c.endRestartGroup()?.let { it.update = { composer: Composer, _: Int -> showTabScreen(openPro, onProHandled, composer, changed or 1) } }
    }

    /** The restart lambda's entry (also ToggleContent kind 1): the same scaffold again. */
    @JvmStatic
    fun showTabScreen(openPro: Boolean, onProHandled: Function0<Unit>, composer: Composer, changed: Int) =
        show(openPro, onProHandled, composer, changed)
}
