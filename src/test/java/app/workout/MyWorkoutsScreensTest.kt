/*
 * Drives the workout screens inside a plain Activity under Robolectric, wired by hand to a Room
 * database in run.db, a WorkoutSync, a WorkoutRepository and the fitness server, without the test
 * graph. Each test puts a screen in place with show(), finds views by their exact text, clicks the
 * nearest clickable ancestor and runs the main looper. Where work finishes asynchronously, it
 * polls up to 150 times with 20 ms sleeps. Screens that obtain view models through
 * StandInViewModels use a factory the test sets, and stop() clears it after every test together
 * with the server.
 */
package app.workout

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncApi
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync3.ActivityType
import app.sync3.MyWorkout
import app.sync3.MyWorkoutItem
import app.sync3.SyncRepository
import app.sync3.WorkoutRepository
import app.workout.ui.WorkoutHomeScreen
import app.workout.ui.WorkoutViewModel
import auth.AuthConfig
import auth.AuthConfigBuilder
import app.auth.PreferenceStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.Localization
import net.quavilin.run.core.db.RunDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore
import workout.Environment2
import workout.NoGoal
import workout.SessionSource

/** The programme tab, the own-workouts list and an own workout's start, on the app's repositories and the fitness server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyWorkoutsScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance of the class for each test, so each test starts its own server;
     * stop() closes it.
     */
    private val server = FitnessServer().start()
    init {
        // Kotlin runs initializers and init blocks in declaration order, so AuthConfig.instance is
        // set before the database, sync and activity below are built.
        AuthConfig.instance = AuthConfig(AuthConfigBuilder(PreferenceStorage(context), null))
    }
    /**
     * Every test uses the file name run.db; if the migrations cannot bring a stored schema up to
     * date, Room drops all tables and rebuilds them.
     */
    private val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration)
        .addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true)
        .build()
    private val settings = AppSettings(context)
    private val coupons = ProCouponManager(settings)
    private val sync = WorkoutSync(SyncClient(context, fitnessRetrofit(server.url).b(ChatScreen::class.java), settings, appJson),
        db.pulseDao(), db.sessionDao(), SyncTables(db.summaryDao()), settings, coupons)
    /**
     * The repository shared by saved(), savedWorkout() and every view model built in the tests, so
     * workouts saved through it show up on the screens.
     */
    private val workouts = WorkoutRepository(db.gpsDao(), SyncTables(db.summaryDao()), sync)
    /**
     * Built through Robolectric's setup(), so the activity is created, started and resumed before
     * any content is set.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = v2.g1_2(activity)

    @After
    fun stop() {
        // The view-model factory a test installs is reset to null, so the next test never finds
        // one it did not set.
        server.close()
        androidx.hilt.navigation.compose.StandInViewModels.factory = null
    }

    /**
     * Replaces root's content with the given screen, makes root the activity's content view, then
     * idles once so the first views exist before the test searches for texts.
     */
    private fun show(content: () -> Unit) {
        root.setContent(o1.d_2(wg.e_2 { _, _ -> content(); Unit }, 1, true))
        activity.setContentView(root)
        idle()
    }

    /**
     * Runs only what is queued on the main looper now; work posted later from other threads needs
     * another call, which is why the waits call it in a loop.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A depth-first walk that collects every TextView under view in tree order; tap() and drag()
     * rely on that order when they take the last match.
     */
    private fun texts(view: View = root, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun shown(text: String) = texts().any { it.text.toString() == text }

    /**
     * Up to 150 rounds of idle, check and a 20 ms sleep, about three seconds of sleeping in all;
     * on timeout the error lists every text on screen.
     */
    private fun waitFor(text: String) {
        repeat(150) {
            idle()
            if (shown(text)) return
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not in ${texts().map { it.text }}")
    }

    private fun tap(text: String) {
        // The last match in tree order is taken, so a text that appears twice resolves to its
        // later view; the loop then climbs parents until it reaches one that takes clicks.
        var target: View = texts().last { it.text.toString() == text }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        idle()
    }

    /**
     * Saves a workout built from createWorkout() with two sections, walk 60 s and run 90 s, then
     * loads it back, so the returned id and items are the stored ones; together the sections last
     * 150 s, shown as 2:30.
     */
    private fun saved(name: String): MyWorkout = runBlocking {
        val id = workouts.saveWorkout(workouts.createWorkout().copy(name = name,
            items = listOf(MyWorkoutItem(0, 0, ActivityType.Walk, 60), MyWorkoutItem(0, 0, ActivityType.Run, 90))))
        workouts.loadWorkout(id)!!
    }

    @Test
    fun theProgrammeTabListsTheDownloadedLevelsAndStartsAFreeRun() {
        val opened = ArrayList<Any>()
        // The home view model reads the programme that its SyncRepository downloads from the
        // server, along with the shared own-workouts repository.
        val home = WorkoutViewModel(SyncRepository(fitnessRetrofit(server.url).b(SyncApi::class.java), db.lapDao(), db.zoneDao(), settings),
            workouts, SettingsStore(context))
        show {
            // Each callback records what it received: the chosen level, the marker my for My
            // workouts, and a list of phase, goal, environment and source for a free start.
            WorkoutHomeScreen({ opened.add(it) }, { opened.add("my") }, { phase, goal, env, source -> opened.add(listOf(phase, goal, env, source)) }, home)
        }
        // Placeholder levels show 0 workouts until the programme has come from the server.
        waitFor("Level 1")
        // Polls until the downloaded levels replace the placeholders; unlike waitFor it does not
        // fail on timeout, and the !! below fails instead.
        repeat(150) { if (home.repositoryState.value.isNullOrEmpty()) { idle(); Thread.sleep(20) } }
        idle()
        val levels = home.repositoryState.value!!
        assertTrue(shown("${levels.first().days.size} workouts"))
        tap("Level 1")
        tap("My workouts")
        // The free-run settings as the graph builds them; a free user's time goal only raises the Pro prompt.
        val center = app.permission.PermissionCenter(context)
        // The factory ignores modelClass and always builds a WorkoutSettingsViewModel, so it
        // serves only the free-run page that the next tap opens.
        androidx.hilt.navigation.compose.StandInViewModels.factory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                app.workout3.WorkoutSettingsViewModel(center, app.permission.PermissionGate(center), workout.RunSettingsStore(context), coupons) as T
        }
        tap("Free workout")
        // The time goal is locked for a free user: the tap raises the Pro prompt, and after OK the
        // goal stays at none, as the hint and the NoGoal at start both show.
        tap(Localization.getString2("free_goal_time")) // shown with a lock
        assertTrue(shown(Localization.getString2("pro_locked_free_goal")))
        tap(Localization.getString2("ok"))
        assertTrue(shown(Localization.getString2("free_goal_none_hint")))
        tap(Localization.getString2("env_indoor"))
        tap(ActivityType.Walk.displayName())
        tap(Localization.getString2("start_workout"))
        // Level 1 gave 1, My workouts gave my, and the start carried walking, no goal, indoors and
        // the phone.
        assertEquals(listOf(1, "my", listOf(ActivityType.Walk, NoGoal, Environment2.Indoor, SessionSource.Phone)), opened)
    }

    @Test
    fun aFreeUserCreatesOneWorkoutThenGetsTheProDialogAndCopiesAndDeletesIt() {
        val created = ArrayList<Long>()
        val vm = MyWorkoutsViewModel(workouts, settings)
        // Opening a row calls the second callback with its id; the create button calls the fourth,
        // recorded here as 0.
        show { MyWorkoutsListScreen({}, { created.add(it) }, {}, { created.add(0L) }, vm) }
        waitFor(Localization.getString2("my_workouts_empty_title"))
        tap(Localization.getString2("create"))
        assertEquals(listOf(0L), created)

        // The workout is saved through the repository, outside the screen, so the list has to be
        // waited on until it shows it.
        val first = saved("Hills")
        waitFor("Hills")
        tap("Hills")
        assertEquals(listOf(0L, first.id), created)
        // The create button is now the round button at the end of the list, and one workout is the free limit.
        var fab: View = root
        // Keeps the last clickable ViewGroup in tree order that holds no TextView, taken to be the
        // round create button with its icon.
        fun find(view: View) {
            if (view.isClickable && view is ViewGroup && texts(view).isEmpty()) fab = view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(root)
        fab.performClick()
        idle()
        assertTrue(shown(Localization.getString2("pro_required")))
        tap(Localization.getString2("close"))

        // A row's copy and the delete dialog's confirm (ViewModelAction) clear their state and do the repository's work.
        val row = androidx.compose.runtime.mutableStateOf<MyWorkout?>(first)
        // According to the asserts, action 1 clears row to null and adds a second workout, the
        // copy, which is written asynchronously and therefore polled for in proState.
        ViewModelAction(vm, first, row as g1.z0, 1).invoke()
        assertEquals(null, row.value)
        repeat(150) { if ((vm.proState.value?.size ?: 0) < 2) { idle(); Thread.sleep(20) } }
        assertEquals(2, vm.proState.value!!.size)
        row.value = first
        // Action 0 clears row again and deletes first; once proState is down to one workout, that
        // workout must be the copy.
        ViewModelAction(vm, first, row as g1.z0, 0).invoke()
        assertEquals(null, row.value)
        repeat(150) { if ((vm.proState.value?.size ?: 0) > 1) { idle(); Thread.sleep(20) } }
        // The copy stays.
        assertTrue(vm.proState.value!!.single().id != first.id)
    }

    /** A finger on [text]'s view, moved by [dx], [dy] px and lifted, as the window routes it. */
    private fun drag(text: String, dx: Float, dy: Float) {
        val view = texts().last { it.text.toString() == text }
        // Events go through the decor view, which dispatches them by window position, so the
        // view's centre is taken in window coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // A down at the centre, moves at half and at the full offset, then an up at the end, so
        // the drag passes through a midpoint before reaching its target.
        for ((action, part) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x + dx * part, y + dy * part, 0))
        }
        idle()
    }

    @Test
    fun aDragOnARowRevealsDeleteWhichRemovesTheWorkoutFromRunDb() {
        val hills = saved("Hills")
        val vm = MyWorkoutsViewModel(workouts, settings)
        show { MyWorkoutsListScreen({}, {}, {}, {}, vm) }
        waitFor("Hills")
        val delete = localization.Strings.text("delete")
        assertTrue(!shown(delete))
        // A leftward drag of 200 px reveals the row's delete action, which was hidden before.
        drag("Hills", -200f, 0f)
        tap(delete)
        tap(delete) // the dialog's confirm
        // The delete is asynchronous, so run.db is polled until the workout is gone.
        repeat(150) { if (runBlocking { workouts.loadWorkout(hills.id) } != null) { idle(); Thread.sleep(20) } }
        assertEquals(null, runBlocking { workouts.loadWorkout(hills.id) })
    }

    @Test
    fun aLongPressOnARowOpensItsMenuWhoseEditOpensTheEditor() {
        val hills = saved("Hills")
        val edited = ArrayList<Long>()
        show { MyWorkoutsListScreen({}, {}, { edited.add(it) }, {}, MyWorkoutsViewModel(workouts, settings)) }
        waitFor("Hills")
        val edit = localization.Strings.text("edit")
        assertTrue(!shown(edit))
        var row: View = texts().last { it.text.toString() == "Hills" }
        // Climbs to the first ancestor that accepts long clicks and long-presses it; the menu that
        // opens shows edit, whose tap passes the workout's id to the third callback.
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        idle()
        tap(edit)
        assertEquals(listOf(hills.id), edited)
    }

    @Test
    fun aDragOfTheSecondSectionAboveTheFirstIsSavedInTheNewOrder() {
        val hills = saved("Hills")
        var closed = 0
        // The editor loads the workout whose id it finds in its SavedStateHandle.
        val edit = WorkoutEditViewModel(workouts, SavedStateHandle(mapOf("id" to hills.id)))
        show { WorkoutDialog({ closed++ }, edit) }
        // Sections are labelled with their position, phase and m:ss duration, so the second, a 90
        // s run, reads 2. Run 1:30.
        waitFor("2. ${ActivityType.Run.displayName()} 1:30")
        // Past half of a 52 dp row upwards.
        drag("2. ${ActivityType.Run.displayName()} 1:30", 0f, -40f * context.resources.displayMetrics.density)
        // The run section now comes first, before the save; the saved order is then read back from
        // run.db.
        assertTrue(shown("1. ${ActivityType.Run.displayName()} 1:30"))
        tap(Localization.getString2("save"))
        // Saving closes the editor through its first callback; polling closed waits until the
        // write is done.
        repeat(150) { if (closed == 0) { idle(); Thread.sleep(20) } }
        assertEquals(listOf(ActivityType.Run, ActivityType.Walk), runBlocking { workouts.loadWorkout(hills.id) }!!.items.map { it.phase })
    }

    @Test
    fun aRevealedRowsTilesCopyAndDeleteIt() {
        val acted = ArrayList<String>()
        val hills = saved("Hills")
        // Only the copy and delete callbacks record anything; the list checks that each tile calls
        // its own callback, in the order tapped.
        show { WorkoutItemMenu(hills, true, {}, {}, { acted.add("copy") }, { acted.add("delete") }, false, {}, {}, {}) }
        tap(localization.Strings.text("duplicate"))
        tap(localization.Strings.text("delete"))
        assertEquals(listOf("copy", "delete"), acted)
    }

    @Test
    fun anOwnWorkoutStartsAfterThePreflightCheck() {
        // The pre-start page's view model as the graph builds it, in a store of this test's own.
        val center = app.permission.PermissionCenter(context)
        // This factory always builds a WorkoutEnvViewModel, the pre-start page's model, whatever
        // class is asked for.
        androidx.hilt.navigation.compose.StandInViewModels.factory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                app.workout3.WorkoutEnvViewModel(center, app.permission.PermissionGate(center), workout.RunSettingsStore(context)) as T
        }
        val workout = saved("Intervals")
        val started = ArrayList<Any>()
        val vm = WorkoutDetailViewModel(workouts, SavedStateHandle(mapOf("id" to workout.id)))
        val store = object : androidx.lifecycle.ViewModelStoreOwner { override val viewModelStore = androidx.lifecycle.ViewModelStore() }
        show {
            androidx.hilt.navigation.compose.StandInViewModels.withOwner(store) {
                // Edit records edit plus the id; start records the workout, the environment and
                // the source.
                WorkoutDetailScreen({}, { started.add("edit $it") }, { w, env, source -> started.add(listOf(w, env, source)) }, vm)
            }
        }
        waitFor("Intervals")
        // The sections as rows (phase and duration) under their title, which folds them.
        val sections = Localization.getString2("sections") + " · 2 · 2:30"
        assertTrue(shown(ActivityType.Walk.displayName()) && shown("1:30"))
        tap(sections)
        // After the tap the walk row is hidden while the title stays shown.
        assertTrue(!shown(ActivityType.Walk.displayName()) && shown(sections))
        tap(Localization.getString2("start_workout"))
        assertTrue(shown(Localization.getString2("preflight_title")))
        tap(Localization.getString2("env_outdoor"))
        // Outdoors needs the location: the page asks for it, and shows it granted.
        center.onRequest = { shadowOf(context).grantPermissions(*(it as Array<String>)); center.refresh() }
        tap(Localization.getString2("perm_state_off"))
        repeat(50) { if (!shown(Localization.getString2("perm_state_on"))) { idle(); Thread.sleep(20) } }
        assertTrue(shown(Localization.getString2("perm_state_on")))
        tap(Localization.getString2("start_workout"))
        // Exactly one start, with the loaded workout, outdoors and the phone, and no edit call.
        assertEquals(listOf(listOf(workout, Environment2.Outdoor, SessionSource.Phone)), started)
    }

    @Test
    fun theEditorAddsSectionsUpToAHundred() {
        val edit = WorkoutEditViewModel(workouts, SavedStateHandle(mapOf("id" to 0L)))
        show { WorkoutDialog({}, edit) }
        val add = Localization.getString2("my_workout_add_section")
        waitFor(add)
        // Sections are added through the view model directly: after 99 the add label's parent
        // still takes clicks, and the hundredth addition disables it.
        repeat(99) { edit.addItem(MyWorkoutItem(0, 0, ActivityType.Run, 60)) }
        idle()
        assertTrue((texts().last { it.text.toString() == add }.parent as View).isClickable)
        edit.addItem(MyWorkoutItem(0, 0, ActivityType.Run, 60))
        idle()
        assertTrue(!(texts().last { it.text.toString() == add }.parent as View).isClickable)
    }

    private fun fields(view: View = root, out: MutableList<android.widget.EditText> = ArrayList()): List<android.widget.EditText> {
        if (view is android.widget.EditText) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) fields(view.getChildAt(i), out)
        return out
    }

    /**
     * Polls the repository flow's first value for a workout with that name and returns null after
     * 150 rounds, leaving the caller's !! to fail.
     */
    private fun savedWorkout(name: String): MyWorkout? {
        repeat(150) {
            runBlocking { workouts.workoutsFlow.first() }.find { it.name == name }?.let { return it }
            idle()
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun anOwnWorkoutIsCreatedInTheEditorThenEdited() {
        var closed = 0
        val create = WorkoutEditViewModel(workouts, SavedStateHandle(mapOf("id" to 0L)))
        show { WorkoutDialog({ closed++ }, create) }
        waitFor(Localization.getString2("my_workout_add_section"))
        // The only text field in the editor is the workout's name.
        fields().single().setText("Hills")
        idle()
        tap(Localization.getString2("my_workout_add_section"))
        // The new section's editor opens: walking, two steps longer than a minute.
        tap(ActivityType.Walk.displayName())
        tap("+")
        tap("+")
        tap(Localization.getString2("save"))
        // A second section saved with its editor's defaults comes out as a 120 s run, as the
        // assert below shows.
        tap(Localization.getString2("my_workout_add_section"))
        tap(Localization.getString2("save"))
        // The first save closes the section editor; this one stores the workout and closes the
        // dialog, which closed counts.
        tap(Localization.getString2("save"))
        repeat(150) { if (closed == 0) { idle(); Thread.sleep(20) } }
        assertEquals(1, closed)
        val hills = savedWorkout("Hills")!!
        assertEquals(listOf(ActivityType.Walk to 120, ActivityType.Run to 120), hills.items.map { it.phase to it.seconds })

        val edit = WorkoutEditViewModel(workouts, SavedStateHandle(mapOf("id" to hills.id)))
        show { WorkoutDialog({ closed++ }, edit) }
        waitFor("1. ${ActivityType.Walk.displayName()} 2:00")
        // Tapping duplicate copies the run section, as the saved phases show; with the rename,
        // saving keeps hills' id, so the workout is updated and no new one is added.
        tap(Localization.getString2("duplicate"))
        fields().single().setText("Hills 2")
        idle()
        tap(Localization.getString2("save"))
        val edited = savedWorkout("Hills 2")!!
        assertEquals(hills.id, edited.id)
        assertEquals(listOf(ActivityType.Walk, ActivityType.Run, ActivityType.Run), edited.items.map { it.phase })
    }
}
