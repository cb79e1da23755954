/*
 * Runs a workout as a foreground service: it takes WorkoutManager from the Hilt service component,
 * enters the foreground at once with a placeholder notification, holds a partial wake lock, and
 * collects the current session's state and progress to keep notification 30 current.
 * buildNotification turns a session into a notification plus a state key, and updateNotification
 * posts only when that key differs from lastState, so redraws follow coarse changes rather than
 * every tick. Notification buttons and the delete intent come back as service intents that pause,
 * resume or repost. A non-active state cancels the notification and stops the service, and the
 * stopped flag lets that teardown run only once.
 */
package net.quavilin.run.core.tracking

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import installid.ServiceComponentImpl
import format.formatDistanceWithUnit
import format.formatFeetInches
import app.inject.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import localization.Localization
import logging.Diagnostics
import logging.Logger2
import net.quavilin.run.MainActivity
import net.quavilin.run.R
import units.MetricLocaleCheck
import workout.CountdownState
import workout.FreeProgram
import workout.PausedState
import workout.RunningState
import workout.WaitingGpsState
import workout.WorkoutManager
import workout.WorkoutSession

/**
 * Foreground service that mirrors WorkoutManager's workout flow into notification 30. It holds a
 * partial wake lock while alive and stops itself once the session leaves an active state.
 * Dependencies are injected by hand through generatedComponent.
 */
class WorkoutTrackingService : Service(), GeneratedComponentManager<Any> {

    /**
     * Set by injectDependencies at the start of onCreate; since it is lateinit, reading it before
     * then throws.
     */
    private lateinit var manager: WorkoutManager
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * State key of the last posted notification; null forces the next update to be posted.
     */
    private var lastState: String? = null

    /**
     * Set once teardown starts, so later updates and RENOTIFY intents stop doing any work.
     */
    private var stopped = false

    /** Текущий foreground service type — для проверки при повторном запуске foreground */
    var foregroundType: Int = 0
        /**
         * Holds the type mask used by the last startForeground call that returned, either HEALTH
         * alone or HEALTH with LOCATION.
         */
        private set

    /**
     * Waiting for GPS, the countdown, running and paused count as active. Any other state makes the service
     * tear itself down.
     */
    private object Active {
        fun isActiveState(session: WorkoutSession): Boolean {
            return when (session.state.value) {
                is WaitingGpsState, is CountdownState, is RunningState, is PausedState -> true
                else -> false
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Injection runs before anything else because the collector launched below reads manager.
        injectDependencies()
        super.onCreate()

        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "workout",
            Localization.getString2("tab_program"),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setShowBadge(false)
        nm.createNotificationChannel(channel)

        // A service started with startForegroundService must call startForeground soon, so a
        // placeholder titled get_ready is shown before any session exists. Its key "empty" is
        // never stored in lastState, so the first real session is always posted.
        val emptyN = buildNotification(null)
        startForegroundCompat(emptyN.first)

        // The lock is acquired without a timeout and is released only in onDestroy.
        if (wakeLock == null) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "run:workout").also {
                it.acquire()
            }
        }

        // Every emission (a session, then its state and timer) rebuilds the notification, but
        // updateNotification posts it only when its state key changes. Null sessions are ignored here.
        scope.launch {
            manager.workout.collectLatest { session ->
                if (session != null) combine(session.state, session.progress) { _, _ -> session }.collect { updateNotification(it) }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "net.quavilin.run.workout.ENSURE_TYPE" -> {
                // Повторный запуск foreground: добавить тип LOCATION, если его ещё нет
                val hasLocationType = (foregroundType and ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION) != 0
                // If the earlier start lacked LOCATION, for example because location was off,
                // startForeground is called again so startForegroundCompat can recompute the type.
                // This only happens when the session is active; with no session or an inactive one
                // nothing is retried.
                if (!hasLocationType) {
                    val session = manager.workout.value
                    if (session != null && Active.isActiveState(session)) {
                        val n = buildNotification(session)
                        startForegroundCompat(n.first)
                        Logger2.instance.tag("Service")
                        Diagnostics.log()
                    }
                }
            }
            "net.quavilin.run.workout.RENOTIFY" -> {
                val session = manager.workout.value
                if (session != null && Active.isActiveState(session)) {
                    // Clearing lastState makes updateNotification repost even when the key is
                    // unchanged. This action is the delete intent, so it brings back a
                    // notification the user swiped away.
                    lastState = null
                    updateNotification(session)
                } else if (!stopped) {
                    stopped = true
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                        .cancel(30)
                    stopSelf()
                }
            }
            "net.quavilin.run.workout.RESUME" -> {
                val session = manager.workout.value
                // With no session these do nothing; otherwise the collector redraws the
                // notification from the new state.
                session?.let { it.resume() }
            }
            "net.quavilin.run.workout.PAUSE" -> {
                val session = manager.workout.value
                session?.let { it.pause() }
            }
        }

        // A null intent means the system restarted the sticky service. With no workout in memory,
        // restoreWorkout is launched, and if it sets a session, the collector from onCreate shows
        // it.
        if (intent == null && manager.workout.value == null) {
            scope.launch {
                manager.restoreWorkout()
            }
        }

        return START_STICKY
    }

    override fun onDestroy() {
        // stopped is set before the scope is cancelled so no pending update reposts after the
        // notification is removed.
        stopped = true
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(30)
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
        super.onDestroy()
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: component is volatile and is created only under lock, so
        // concurrent callers share one ServiceComponentManager.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    private fun injectDependencies() {
        // The injected flag keeps a second call from looking manager up again.
        if (!injected) {
            injected = true
            manager = ((generatedComponent() as ServiceHolder) as ServiceComponentImpl)
                .singletonComponent.managerProvider.get() as WorkoutManager
        }
    }

    /**
     * Returns the notification paired with a key that names the state and, for running and paused,
     * the values whose change should force a repost.
     */
    private fun buildNotification(session: WorkoutSession?): Pair<Notification, String> {
        val builder = NotificationCompat.Builder(this, "workout")
        builder.setSmallIcon(R.drawable.ic_sf_figure_run)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setShowWhen(false)
        builder.setContentIntent(
            PendingIntent.getActivity(
                this, 0,
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Swiping the notification away sends RENOTIFY, which reposts it while the workout is
        // active.
        builder.setDeleteIntent(createActionIntent(3, "net.quavilin.run.workout.RENOTIFY"))

        if (session == null) {
            builder.setContentTitle(Localization.getString2("get_ready"))
            return Pair(builder.build(), "empty")
        }

        val mode = session.mode
        val state = session.state.value
        val distance = session.distance.value

        // headline = время + расстояние + темп
        var elapsed = session.progress.value
        // Negative progress is shown as 0:00. For 3725 s this gives 1 hour, 2 minutes and 5
        // seconds, shown as 1:02:05; for 125 s the hour part is dropped, giving 2:05.
        if (elapsed < 0) elapsed = 0
        val hours = elapsed / 3600
        val minutes = (elapsed % 3600) / 60
        val seconds = elapsed % 60
        val timeT = if (hours > 0)
            String.format("%d:%02d:%02d", hours, minutes, seconds) else String.format("%d:%02d", minutes, seconds)
        val distT = formatDistanceWithUnit(2, distance)
        val paceT: String
        run {
            val distM = session.distance.value
            val elapsedS = session.progress.value
            // The value is seconds per kilometre of distance, or 0 before any distance is covered.
            // For example, 300 s over 1000 m gives 300.0.
            val paceF = if (distM <= 0.0) 0.0 else elapsedS / (distM / 1000)
            paceT = formatFeetInches(paceF) + Localization.getString2(if (MetricLocaleCheck.isImperial()) "per_mi" else "per_km")
        }
        val headline = "$timeT · $distT · $paceT"

        val stateUid: String = when {
            state is WaitingGpsState -> {
                builder.setContentTitle(Localization.getString2("gps_wait_title"))
                builder.setContentText(Localization.getString2("gps_wait_searching"))
                "gps"
            }
            state is CountdownState -> {
                builder.setContentTitle(Localization.getString2("get_ready"))
                builder.setContentText(null as String?)
                builder.setUsesChronometer(true)
                // The countdown chronometer runs toward when, which is now plus the remaining
                // countdown seconds. With 3 seconds left it reaches zero 3000 ms from now.
                builder.getExtras().putBoolean("android.chronometerCountDown", true)
                builder.setShowWhen(true)
                val countdownSeconds = state.seconds
                val currentTimeMillis = System.currentTimeMillis()
                builder.setWhen(countdownSeconds * 1000L + currentTimeMillis)
                "countdown"
            }
            state is RunningState -> {
                val phase = session.currentPhase()
                val sb = StringBuilder()
                // A null phase leaves the title starting empty.
                sb.append(phase?.displayName() ?: "")
                val isFree = mode is FreeProgram
                if (!isFree) {
                    sb.append(" · ")
                    sb.append(
                        Localization.getFormatted(
                            "interval_of",
                            session.intervalIndex + 1,
                            session.plan.steps.size
                        )
                    )
                }
                builder.setContentTitle(sb.toString())
                builder.setContentText(headline)
                if (!isFree) {
                    // Обратный отсчёт до конца фазы
                    builder.setUsesChronometer(true)
                    builder.getExtras().putBoolean("android.chronometerCountDown", true)
                    builder.setShowWhen(true)
                    val leftSec = session.countdownSeconds.value.toLong()
                    // Setting when to now plus the seconds left in the phase makes the system
                    // chronometer reach zero as the phase ends, without reposting each second.
                    builder.setWhen(System.currentTimeMillis() + leftSec * 1000L)
                } else {
                    // Секундомер (count-up)
                    builder.setUsesChronometer(true)
                    builder.getExtras().putBoolean("android.chronometerCountDown", false)
                    builder.setShowWhen(true)
                    val intervalSec = session.phaseSeconds.value.toLong()
                    // Placing when in the past by the phase's elapsed seconds makes the count-up
                    // start at that value, so 90 s shows 1:30.
                    builder.setWhen(System.currentTimeMillis() - intervalSec * 1000L)
                }
                val label = Localization.getString2("pause")
                val pauseIntent = createActionIntent(1, "net.quavilin.run.workout.PAUSE")
                builder.addAction(0, label, pauseIntent)
                val intervalIndex = session.intervalIndex
                // The key changes on a new interval, every 5 s of progress or every 10 m of
                // distance. At interval 2, 37 s and 123.4 m it is run-2-7-12, so the notification
                // is not reposted every second while the chronometer ticks on its own.
                val updateHash =
                    session.progress.value / 5
                val distanceStep = (session.distance.value / 10).toInt()
                "run-${intervalIndex}-${updateHash}-$distanceStep"
            }
            state is PausedState -> {
                builder.setContentTitle(Localization.getString2("pause"))
                builder.setContentText(headline)
                val label = Localization.getString2("resume")
                val resumeIntent = createActionIntent(2, "net.quavilin.run.workout.RESUME")
                builder.addAction(0, label, resumeIntent)
                "paused-${session.progress.value}"
            }
            else -> {
                // Other states get this title, but updateNotification stops the service before
                // posting any non-active state.
                builder.setContentTitle(Localization.getString2("get_ready"))
                "idle"
            }
        }
        return Pair(builder.build(), stateUid)
    }

    /**
     * Each action gets its own request code (1 pause, 2 resume, 3 renotify), so the PendingIntents
     * stay distinct.
     */
    private fun createActionIntent(requestCode: Int, serviceAction: String): PendingIntent {
        val service = PendingIntent.getService(
            this, requestCode,
            Intent(this, WorkoutTrackingService::class.java).setAction(serviceAction),
            PendingIntent.FLAG_IMMUTABLE
        )
        return service
    }

    private fun startForegroundCompat(notification: Notification) {
        val hasLocationPerm = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val locationOn = if (hasLocationPerm) {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            LocationManagerCompat.isLocationEnabled(lm)
        } else false

        // LOCATION is requested only with fine location permission granted and location turned on;
        // otherwise the type is HEALTH only.
        val fgsType = if (hasLocationPerm && locationOn) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH or
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        } else {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
        }
        try {
            ServiceCompat.startForeground(this, 30, notification, fgsType)
            // foregroundType is updated only after the call returns, so it reflects the type
            // actually in effect.
            foregroundType = fgsType
        } catch (e: Exception) {
            // Если тип с LOCATION отклонён — запуск только с HEALTH;
            // ENSURE_TYPE в onStartCommand повторит попытку позже.
            Logger2.instance.tag("Service")
            Diagnostics.record(fgsType)
            // The retry uses HEALTH alone, and foregroundType records that so ENSURE_TYPE can try
            // adding LOCATION later.
            ServiceCompat.startForeground(this, 30, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH)
            foregroundType = ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
        }
    }

    private fun updateNotification(session: WorkoutSession) {
        if (stopped) return
        // A session leaving the active states ends the service here, and the stopped flag lets
        // this run only once.
        if (!Active.isActiveState(session)) {
            if (!stopped) {
                stopped = true
                stopForeground(STOP_FOREGROUND_REMOVE)
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                    .cancel(30)
                stopSelf()
            }
            return
        }
        val built = buildNotification(session)
        val notification = built.first
        val stateUid = built.second
        // Matching keys skip the post; the chronometer keeps counting on screen between posts.
        if (stateUid == lastState) return
        lastState = stateUid
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(30, notification)
    }

    /**
     * Guards injectDependencies so manager is looked up only once.
     */
    private var injected = false

    @Volatile
    private var component: ServiceComponentManager? = null

    private val lock = Any()

    /**
     * Main.immediate keeps collection and notification updates on the main thread, where
     * onStartCommand also runs. SupervisorJob keeps one failed child from cancelling the others,
     * and the scope is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    companion object {
        const val NO_FLAGS = 0
    }
}
