/*
 * Hosts the app's Compose screen and ties it to shared services through the activity lifecycle.
 * onCreate first runs onCreateInternal, which calls super.onCreate and fills the retained holder.
 * It then turns the "open_pro" extra into openProRequest, hands this activity and two callbacks to
 * PermissionCenter, and installs the content in a ComposeView. onNewIntent feeds the same flag,
 * and onResume pings WorkoutTrackingService during an active outdoor workout. onDestroy undoes the
 * PermissionCenter wiring, then calls releaseSavedState, which is where super.onDestroy runs.
 */
package net.quavilin.run

import app.sessions.r_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.a1
import androidx.lifecycle.t0_2
import app.inject.ActivityResultHandler
import app.inject.ModuleRegistry
import app.inject.ComposeContentLambda as MainContent
import app.inject.PermissionResultCallback
import workout.k0_2
import settings.AppSettings
import core.ComponentBuilder
import d.f0_2
import d.l
import d.q_2
import e.e_2
import app.run.db.i1_2
import app.run.db.u_2
import h.f_2
import k.g_2
import app.chat.support.c_2
import net.quavilin.run.core.tracking.WorkoutTrackingService
import o1.d_2
import app.permission.PermissionCenter
import app.auth.PreferenceStorage
import settings.SettingsStore
import sf.b_2
import v2.g1_2
import workout.Environment2
import workout.FinishedState
import workout.IdleState
import workout.WorkoutManager
import workout.WorkoutSession
import java.util.Objects

class MainActivity : l(), b_2 {
    /**
     * Set in onCreateInternal from the retained component manager. releaseSavedState nulls its c
     * field on destroy but keeps the reference itself.
     */
    var savedStateHandleHolder: k0_2? = null

    /**
     * Volatile so that the unlocked null check in componentManager() sees a manager written by
     * another thread inside the lock.
     */
    @Volatile
    var componentManager: qf.b_2? = null

    lateinit var settings: SettingsStore
    lateinit var appSettings: AppSettings
    lateinit var permissionsCenter: PermissionCenter
    lateinit var workoutManager: WorkoutManager
    /** The sign-in preferences; MainContent reads whether the first-run tour was shown. */
    lateinit var store: PreferenceStorage

    val componentManagerLock = Any()
    var injected = false

    val permissionLauncher: f_2
    val settingsLauncher: f_2

    /**
     * Starts false. Only onCreate and onNewIntent write it, and only ever to true; nothing in this
     * class sets it back to false.
     */
    val openProRequest: i1_2

    companion object {
        /** The class's Compose stability marker, read by its callbacks. */
        @JvmField
        val STATIC_ID = 0
    }

    /**
     * Runs during construction, so both launchers and openProRequest exist before any lifecycle
     * callback. The two handlers differ only by index 0 or 1.
     */
    init {
        q(g_2(this, 1))
        val permissionContract = i.a_2(2)
        permissionLauncher = s(ActivityResultHandler(this, 0), permissionContract)
        val settingsContract = i.a_2(4)
        settingsLauncher = s(ActivityResultHandler(this, 1), settingsContract)
        openProRequest = u_2.x(false)
    }

    override fun d(): Any = componentManager().d()

    /**
     * Combines the keys from buildModules and a builder over the activity component with the
     * default factory from super.f(). requireNonNull throws NullPointerException if that default
     * is null.
     */
    override fun f(): a1 {
        val defaultFactory = super.f()
        val activityComponent = a.a_2.q(this, pf.a_2::class.java) as ModuleRegistry
        val viewModelKeys = activityComponent.buildModules()
        val builder = ComponentBuilder(22, activityComponent.component, activityComponent.subComponent, false)
        return pf.f_2(viewModelKeys, Objects.requireNonNull(defaultFactory), builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) p4.a_2(this) else c_2(this, 25)).y()
        onCreateInternal(savedInstanceState)
        q_2.a(this, f0_2(0, 0, 0, r_2(16)), f0_2(q_2.a, q_2.b, 0, r_2(16)))
        // A null intent and a missing extra both count as false. An existing true request is not
        // cleared here.
        val openProFromIntent = intent?.getBooleanExtra("open_pro", false) == true
        if (openProFromIntent) openProRequest.value = true
        intent
        val pc = permissionsCenter
        val onRequest = PermissionResultCallback(this, 0)
        val onOpenSettings = PermissionResultCallback(this, 1)
        pc.activity = this
        pc.onRequest = onRequest
        pc.onOpenSettings = onOpenSettings
        pc.refresh()

        val content = d_2(MainContent(this, 0), 1580350385, true)
        // Reuse a ComposeView that is already attached, otherwise install a new one
        val existing = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as? g1_2
        // Reusing the attached view returns early, so the owner checks and setContentView below
        // run only for a new view.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }
        val composeView = g1_2(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decorView = window.decorView
        // Each of the three checks sets this activity on the decor view only when the matching
        // getter returns null, so any value already there is kept.
        if (t0_2.d(decorView) == null) {
            t0_2.h(decorView, this)
        }
        if (t0_2.e(decorView) == null) {
            t0_2.i(decorView, this)
        }
        if (a.a_2.r(decorView) == null) {
            a.a_2.A(decorView, this)
        }
        setContentView(composeView, e_2.a)
    }

    override fun onDestroy() {
        val pc = permissionsCenter
        // Clears only when the center still points at this instance, so wiring made by another
        // MainActivity is not dropped.
        if (pc.activity === this) {
            pc.activity = null; pc.onRequest = null; pc.onOpenSettings = null
        }
        releaseSavedState()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra("open_pro", false)) {
            openProRequest.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        permissionsCenter.refresh()
        val ws = workoutManager.workout.value
        if (ws != null) {
            val state = ws.state
            // An ongoing outdoor workout needs the tracking service with the matching type
            if (ws.environment == Environment2.Outdoor && state.value !is IdleState
                && state.value !is FinishedState
            ) {
                startForegroundService(
                    Intent(this, WorkoutTrackingService::class.java)
                        .setAction("net.quavilin.run.workout.ENSURE_TYPE")
                )
            }
        }
    }

    fun componentManager(): qf.b_2 {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager, so at most one is built per activity.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = qf.b_2(this, 0)
                }
            }
        }
        return componentManager!!
    }

    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        val retainedManager = componentManager().d as qf.b_2
        val holder = (qf.b_2.b(retainedManager.b, retainedManager.d as MainActivity)
            .a(qf.d_2::class) as qf.d_2).c
        savedStateHandleHolder = holder
        // Extras from g() are stored only when the holder is empty. A holder whose b is false
        // throws IllegalStateException instead.
        if (holder.c == null) {
            val extras = g()
            if (!holder.b) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.c = extras
        }
    }

    fun releaseSavedState() {
        // Runs the framework's onDestroy first, then empties the holder's c so the next
        // onCreateInternal stores fresh extras.
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.c = null
        }
    }
}
