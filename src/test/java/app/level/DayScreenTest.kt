package app.level

import app.screens.GraphTest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import app.network.dto.SyncApi
import app.network.dto.fitnessRetrofit
import app.sync3.SyncRepository
import app.sync3.WorkoutPlan
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.Localization
import net.quavilin.run.core.db.RunDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.FitnessServer
import settings.AppSettings
import workout.Environment2
import workout.SessionSource

/** The programme day screen (route day/{level}) on the downloaded programme: days open in order, start asks where. */
@RunWith(RobolectricTestRunner::class)
class DayScreenTest : GraphTest() {
    private val repository = graph.syncRepositoryProvider.get() as SyncRepository

    private fun views(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>()

    private fun tap(view: View) {
        var target = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The start button is the last clickable view that shows no text (the first is the back arrow). */
    private fun startButton(root: View) =
        views(root).filter { it.isClickable && it is ViewGroup && texts(it).isEmpty() }.drop(1).lastOrNull()

    private fun idleUntil(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @After
    fun stop() {
        androidx.hilt.navigation.compose.StandInViewModels.factory = null
    }

    @Test
    fun theNextDayStartsAfterTheEnvironmentIsChosenAndLaterDaysStayLocked() {
        runBlocking {
            assertTrue(repository.syncProgram())
            repository.state.first { !it.isNullOrEmpty() }
        }
        val vm = WeekViewModel(repository, SavedStateHandle(mapOf("level" to 1)))
        val started = ArrayList<Triple<WorkoutPlan, Environment2, SessionSource>>()
        // The pre-start page's view model as the graph builds it, in a store of this test's own (a plain activity has none).
        androidx.hilt.navigation.compose.StandInViewModels.factory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                app.workout3.WorkoutEnvViewModel(graph.permissionCenterProvider.get() as app.permission.PermissionCenter,
                    graph.permissionGateProvider.get() as app.permission.PermissionGate, graph.sessionPrefsProvider.get() as workout.RunSettingsStore) as T
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = v2.g1_2(activity)
        val store = object : androidx.lifecycle.ViewModelStoreOwner { override val viewModelStore = androidx.lifecycle.ViewModelStore() }
        view.setContent(o1.d_2(wg.e_2 { _, _ ->
            androidx.hilt.navigation.compose.StandInViewModels.withOwner(store) {
                WorkoutSummaryScreen({}, { plan, env, source -> started.add(Triple(plan, env, source)) }, vm)
            }
            Unit
        }, 1, true))
        activity.setContentView(view)
        idleUntil { vm.uiState.value != null }
        val level = vm.uiState.value!!
        val first = level.days.first().day
        assertEquals(first, vm.selectedDay.value)
        assertTrue(vm.isDayUnlocked(first))
        // The day's intervals unfold under their title, one a row with its phase and time.
        val day = level.days.first()
        fun rows() = texts(view).count { it.text.toString() == day.intervals.first().phase.label() }
        val folded = rows()
        tap(texts(view).first { it.text.toString() == Localization.getString2("sections") + " · " + day.intervals.size })
        assertEquals(folded + day.intervals.count { it.phase == day.intervals.first().phase }, rows())

        // A later day is shown locked: its start button is disabled and the hint tells why.
        val later = level.days[1].day
        // Each day's cell (DayGridItem) names it: the next day is today's, a later one "Day n".
        assertTrue(texts(view).any { it.text.toString() == Localization.getString("today") })
        assertTrue(texts(view).any { it.text.toString() == Localization.getString("day") + " " + later })
        tap(texts(view).first { it.text.toString() == later.toString() })
        assertEquals(later, vm.selectedDay.value)
        assertFalse(vm.isDayUnlocked(later))
        assertTrue(texts(view).any { it.text.toString() == Localization.getString2("unlock_day_hint") })
        assertEquals(null, startButton(view))

        // The first day starts indoors after the dialog.
        tap(texts(view).first { it.text.toString() == first.toString() })
        tap(startButton(view)!!)
        tap(texts(view).first { it.text.toString() == Localization.getString2("env_indoor") })
        tap(texts(view).last { it.text.toString() == Localization.getString2("start_workout") })
        assertEquals(listOf(Triple(level.days.first(), Environment2.Indoor, SessionSource.Phone)), started)
        assertTrue(texts(view).none { it.text.toString() == Localization.getString2("env_indoor") })
    }
}
