/*
 * Gathers location fixes from the platform GPS provider and, when Play Services report SUCCESS,
 * from the fused provider, and builds a track of points from them. start puts the tracker into
 * session mode and calls startListening, which registers the satellite-status callback, the
 * barometer and the location requests; stopTracking unregisters them. deliverGpsFixes takes
 * batches of fixes, directly or through processLocation. Before a session, it counts fresh
 * satellite fixes and passes one fix to onLocation. In a session, each fix must pass age, accuracy
 * and isGpsFix checks and then PositionTracker; accepted points go to points, store.recordPoint
 * and onUpdate.
 */
package app.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.lazy.DoublePair
import app.support.elapsedSeconds
import app.support.lazyFlag
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import f4.PermissionUtil
import g4.TextViewApi
import gnss.SatelliteStatusCallback
import i9.FusedLocationClient
import kh.h0_2
import kh.m0_2
import l4.b_2
import l4.e_2
import l4.f_2
import nk.Diagnostics
import nk.Logger2
import app.sync2.StatGpsEntity
import workout.SyncRunner
import java.util.concurrent.Executor

/** Трекер GPS + барометра. Принятые точки пишет в [SyncRunner], о принятых фиксах сообщает через [onUpdate]. */
class GpsTracker(
    private val context: Context,
    private val store: SyncRunner,
    private val barometer: SensorSource
) {
    val fusedClient = FusedLocationClient(
        context,
        null,
        FusedLocationClient.api,
        com.google.android.gms.common.api.b_2.k,
        com.google.android.gms.common.api.h_2.c
    )

    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Спутники: использованные / видимые / с сильным сигналом. */
    val accuracyFlow = m0_2.b(SatelliteInfo(0, 0, 0))
    val accuracies = h0_2(accuracyFlow)

    /**
     * The same instance is passed to f_2.b when registering and used as the key into b_2.a when
     * unregistering, so it must stay one object for the tracker's lifetime.
     */
    private val gnssCallback = SatelliteStatusCallback(this, 6)

    /** Доступен ли Fused-провайдер Google Play Services. */
    val fusedAvailable = lazyFlag {
        // Any status other than SUCCESS leaves the platform GPS listener as the only location
        // source, both when listening starts and when it stops.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * Guards startListening and stopTracking: listening starts only when this is false and stops
     * only when it is true.
     */
    private var started = false
    /**
     * When true and fine-location permission is granted, start resets the session state without
     * registering any listeners.
     */
    var pendingStart = false
    /**
     * Chooses the branch in deliverGpsFixes: false gives the pre-session counting path, true gives
     * the path that records points.
     */
    var sessionMode = false
    /**
     * While true, session fixes are dropped after the GPS-priority step, so they neither update
     * lastAcceptMs nor add points.
     */
    var fallbackEnabled = false
    private var statId = 0L
    /**
     * Passed to the filter and stored with every recorded point; nothing in this class changes it.
     */
    var stepCount = 0
    var hasFix = false
        private set
    /** Момент последней принятой точки (elapsedRealtime, мс). */
    private var lastAcceptMs = 0L
    /**
     * A value of -1 means no point has been accepted yet, and accuracyLevel then returns 0.
     */
    private var lastAccuracy = -1.0
    /**
     * Limits the pre-session status log to once every 5 s.
     */
    private var lastLogMs = 0L
    /**
     * Limits the log of non-satellite session fixes to once every 10 s.
     */
    private var lastRejectLogMs = 0L
    var pointCount = 0
        private set
    /** elapsedRealtimeNanos последнего засчитанного спутникового фикса до старта сеанса. */
    var lastElapsedNanos = 0L
    /**
     * Raised only in the pre-session branch.
     */
    var gpsFixCount = 0
    /**
     * Elapsed-realtime time of the last batch that held a GPS_PROVIDER fix; 0 means none since the
     * last stopTracking.
     */
    private var lastGpsFixMs = 0L
    /**
     * Set only when registration succeeded, so stopTracking tries to unregister only a callback
     * that was actually registered.
     */
    private var gnssCallbackRegistered = false
    private var updatesRequested = false

    val filter = PositionTracker()
    val points = ArrayList<DoublePair<Double, Double>>()
    /** Индексы точек, с которых начинается новый сегмент. */
    val segmentStarts = ArrayList<Int>()

    private val fusedListener = FusedLocationListener(this)
    private val gpsListener = GpsLocationListener(this)

    var onUpdate: ((Double, Int) -> Unit)? = null
    /** Получает фиксы, пока сеанс не начат. */
    var onLocation: ((Location) -> Unit)? = null

    /** Уровень сигнала 0..3 по точности последней принятой точки. */
    fun accuracyLevel(): Int {
        // Worked example: a point accepted 3 s ago at 8 m gives 3, at 18 m gives 2 and at 40 m
        // gives 1. If the last point was accepted 12 s ago, or no point has been accepted, the
        // result is 0.
        val now = SystemClock.elapsedRealtime()
        val fresh = lastAcceptMs != 0L && now - lastAcceptMs < 10_000
        val current = lastAccuracy
        if (!fresh || current < 0) return 0
        return when {
            current <= 10 -> 3
            current <= 25 -> 2
            else -> 1
        }
    }

    fun hasLocationPermission(): Boolean =
        PermissionUtil.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    val isGpsUnavailable: Boolean
        get() = !hasLocationPermission() ||
            !f_2.a(locationManager)

    fun start(statId: Long, initialDistance: Double) {
        // This path ignores initialDistance and calls no startListening, so it relies on whatever
        // listeners are already registered.
        if (pendingStart && hasLocationPermission()) {
            this.statId = statId
            pendingStart = false
            points.clear()
            segmentStarts.clear()
            filter.reset()
            lastAcceptMs = 0L
            lastAccuracy = -1.0
            hasFix = false
            sessionMode = true
            pointCount = 0
            Logger2.tag("GPS")
            Diagnostics.writeStatus(statId)
            return
        }
        this.statId = statId
        // Положительное расстояние задаёт начальное состояние фильтра.
        if (initialDistance > 0) {
            filter.reset()
            filter.trackDistance = initialDistance
        }

        // Without permission, or when f_2.a is false, it returns before sessionMode is set, so
        // later fixes still take the pre-session path.
        if (isGpsUnavailable) return
        // startListening returns at once if it has already started, so listeners registered before
        // the session are kept.
        sessionMode = true
        pendingStart = false
        startListening()
        Logger2.tag("GPS")
        Diagnostics.writeStatus(statId)
    }

    fun stopTracking() {
        if (!started) return
        started = false
        if (gnssCallbackRegistered) {
            // The callback is removed from b_2.a while holding that map's lock, and it is
            // unregistered from locationManager only if an entry was found.
            val transports = b_2.a
            synchronized(transports) {
                val transport = transports.remove(gnssCallback)
                if (transport != null) {
                    if (transport is e_2) {
                        transport.b = null
                    }
                    locationManager.unregisterGnssStatusCallback(transport as GnssStatus.Callback)
                }
            }
            gnssCallbackRegistered = false
            // Resetting the counts to zero means isGpsFix can no longer pass on an old satellite
            // count after tracking stops.
            accuracyFlow.k(null, SatelliteInfo(0, 0, 0))
        }
        barometer.stop()
        if (fusedAvailable.value) {
            fusedClient.removeUpdates(fusedListener)
        }
        if (updatesRequested) {
            locationManager.removeUpdates(gpsListener)
            updatesRequested = false
        }
        // Cleared so the next cycle does not favour GPS fixes because of an old timestamp.
        lastGpsFixMs = 0L
    }

    fun startListening() {
        if (started || !hasLocationPermission()) return
        started = true
        // If the registration throws, the flag stays false, so stopTracking will not try to
        // unregister the callback.
        if (!gnssCallbackRegistered && hasLocationPermission()) {
            gnssCallbackRegistered = try {
                val sdk = Build.VERSION.SDK_INT
                val executor: Executor = if (sdk >= 28) {
                    TextViewApi.getMainExecutor(context)
                } else {
                    com.google.android.gms.common.api.internal.u_2(Handler(context.mainLooper), 2)
                }
                // From SDK 30 no Handler is passed. Below that, a Handler on the calling thread's
                // looper is used, or on the main looper if the thread has none.
                if (sdk >= 30) {
                    f_2.b(locationManager, null, executor, gnssCallback)
                } else {
                    val looper = Looper.myLooper() ?: Looper.getMainLooper()
                    f_2.b(locationManager, Handler(looper), executor, gnssCallback)
                }
            } catch (e: Exception) {
                Logger2.tag("GPS")
                Diagnostics.writeError()
                false
            }
        }
        barometer.start()

        if (fusedAvailable.value) {
            // Asks for updates every 1000 ms, no more often than every 500 ms, and tells the
            // provider to wait for an accurate location.
            val request = LocationRequest.Builder(100, 1000L).setMinUpdateIntervalMillis(500L)
                .setWaitForAccurateLocation(true).build()
            fusedClient.requestUpdates(request, fusedListener, Looper.getMainLooper())
            // With the fused provider running, a failed GPS request leaves started true. Without
            // it, the failure stops the tracking (clearing started) so a later start can try again.
            updatesRequested = startGpsUpdates()
            Logger2.tag("GPS")
            Diagnostics.writeStatus()
        } else {
            updatesRequested = startGpsUpdates()
            if (!updatesRequested) stopTracking()
        }
    }

    private fun startGpsUpdates(): Boolean = try {
        // Uses a minimum distance of 0, so updates keep coming while the device is still. Any
        // exception is logged and gives false.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000L, 0f, gpsListener, Looper.getMainLooper()
        )
        true
    } catch (e: Exception) {
        Logger2.tag("GPS")
        Diagnostics.writeError()
        false
    }

    fun isGpsFix(location: Location): Boolean {
        val extras = location.extras
        if (extras != null && extras.containsKey("networkLocationType")) return false
        // A fix with the networkLocationType extra is always rejected. Otherwise any one sign is
        // enough: the GPS provider, speed, bearing or vertical accuracy, at least 4 satellites
        // used in the latest status, or both altitude and speed. For example, a fused fix with no
        // accuracy extras passes when 5 satellites are in use.
        return location.provider == LocationManager.GPS_PROVIDER ||
            location.hasSpeedAccuracy() || location.hasBearingAccuracy() ||
            location.hasVerticalAccuracy() || (accuracyFlow.value as SatelliteInfo).used >= 4 ||
            (location.hasAltitude() && location.hasSpeed())
    }

    /** Пока GPS-фиксы свежие (последние 3 с), остальные фиксы пачки отбрасываются. */
    fun deliverGpsFixes(list: List<Location>) {
        val now = SystemClock.elapsedRealtime()
        // lastGpsFixMs is updated before filtering, so GPS fixes in this batch count as fresh
        // right away. Example: for the batch [fused, gps], only gps is kept. A batch of [fused] 2
        // s later becomes empty and is dropped; one that arrives 3.5 s later is kept.
        for (loc in list) {
            if (loc.provider == LocationManager.GPS_PROVIDER) lastGpsFixMs = now
        }
        val gpsPriority = if (lastGpsFixMs > 0 && now - lastGpsFixMs < 3_000L) {
            list.filter { it.provider == LocationManager.GPS_PROVIDER }
        } else list
        if (gpsPriority.isEmpty()) return

        if (!sessionMode) {
            val loc = gpsPriority.firstOrNull()
            // Only the first fix of the batch is looked at. A negative accuracy or an age over 10
            // s drops the fix without logging it or calling onLocation.
            if (loc == null || loc.accuracy < 0 || loc.elapsedSeconds() > 10.0) return
            // До старта сеанса считаются только свежие спутниковые фиксы.
            val age = loc.elapsedSeconds()
            // Fixes between 5 and 10 s old are still logged and passed to onLocation, but they are
            // not counted.
            if (age <= 5.0 && isGpsFix(loc) &&
                loc.elapsedRealtimeNanos > lastElapsedNanos
            ) {
                lastElapsedNanos = loc.elapsedRealtimeNanos
                gpsFixCount++
            }
            val now = SystemClock.elapsedRealtime()
            if (now - lastLogMs >= 5_000L) {
                lastLogMs = now
                Logger2.tag("GPS")
                Diagnostics.writeStatus(
                    describeFix(loc),
                    gpsFixCount,
                    if (age > 5.0) " (фикс старше 5 с - в серию не идёт)" else ""
                )
            }
            onLocation?.invoke(loc)
            return
        }
        if (fallbackEnabled) return
        for (loc in gpsPriority) {
            // Accuracy must be between 0 and 50 m; the later checks skip the fix rather than end
            // the batch.
            if (loc.accuracy < 0 || loc.accuracy > 50f) continue
            if (loc.elapsedSeconds() > 10.0) continue
            if (!isGpsFix(loc)) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastRejectLogMs >= 10_000L) {
                    lastRejectLogMs = now
                    Logger2.tag("GPS")
                    Diagnostics.writeWarning(describeFix(loc))
                }
                continue
            }
            // The age is floored at 0, so a fix stamped slightly in the future is not dated after
            // now. Example: an age of 1.5 s gives the current wall-clock time minus 1500 ms.
            val ago = loc.elapsedSeconds().coerceAtLeast(0.0)
            val timestampMs = System.currentTimeMillis() - (ago * 1000).toLong()
            when (
                val result = filter.onLocation(
                    timestampMs, loc.latitude, loc.longitude, loc.accuracy.toDouble(), stepCount
                )
            ) {
                is Reject -> {
                    // A rejection is only logged: hasFix, the point list and onUpdate are not
                    // touched.
                    Logger2.tag("GPS")
                    Diagnostics.writeStatus(result.reason)
                }
                ResultSentinels.SKIP -> {
                    // SKIP counts as a received fix and reports the distance, but no point is
                    // stored.
                    hasFix = true
                    lastAcceptMs = SystemClock.elapsedRealtime()
                    lastAccuracy = loc.accuracy.toDouble()
                    onUpdate?.invoke(filter.trackDistance, accuracyLevel())
                }
                is AcceptResult -> {
                    hasFix = true
                    lastAcceptMs = SystemClock.elapsedRealtime()
                    lastAccuracy = loc.accuracy.toDouble()
                    if (result.segmentStart) {
                        // The index is taken before the add, so it points at the new point itself.
                        segmentStarts.add(points.size)
                    }
                    // The track and the store receive the filter's coordinates, not the raw fix.
                    points.add(DoublePair(result.latitude, result.longitude))
                    pointCount++
                    store.recordPoint(
                        statId = statId,
                        timestampMs = timestampMs,
                        latitude = result.latitude,
                        longitude = result.longitude,
                        speed = loc.speed.coerceAtLeast(0f).toDouble(),
                        altitude = if (loc.hasAltitude()) loc.altitude else 0.0,
                        accuracyMeters = loc.accuracy.toDouble(),
                        segmentStart = result.segmentStart,
                        stepCount = stepCount,
                        trackDistance = filter.trackDistance,
                        baroRate = barometer.rate,
                        verticalAccuracy = if (loc.hasVerticalAccuracy()) {
                            loc.verticalAccuracyMeters.toDouble()
                        } else {
                            0.0
                        },
                        mslAltitude = if (android.os.Build.VERSION.SDK_INT >= 34 && loc.hasMslAltitude()) {
                            loc.mslAltitudeMeters.toDouble()
                        } else {
                            0.0
                        }
                    )
                    onUpdate?.invoke(filter.trackDistance, accuracyLevel())
                }
            }
        }
    }

    /** Строка для лога: источник, точность, возраст, скорость, высота, спутники и тип фикса. */
    private fun describeFix(loc: Location): String {
        val sats = accuracyFlow.value as SatelliteInfo
        return buildString {
            append("${loc.provider} ±${loc.accuracy.toInt()}м")
            append(" возраст=%.1fс".format(loc.elapsedSeconds()))
            append(" скорость=${if (loc.hasSpeed()) "%.1f".format(loc.speed) else "нет"}")
            append(" высота=${if (loc.hasAltitude()) loc.altitude.toInt() else "нет"}")
            append(" spdAcc=${if (loc.hasSpeedAccuracy()) "да" else "нет"}")
            append(" brgAcc=${if (loc.hasBearingAccuracy()) "да" else "нет"}")
            append(" vAcc=${if (loc.hasVerticalAccuracy()) "да" else "нет"}")
            val netType = loc.extras?.getString("networkLocationType") ?: "-"
            append(" сеть=$netType")
            append(" спутники=${sats.used}/${sats.visible} громких ${sats.strong}")
            // Uses the same isGpsFix test as acceptance, so the log shows why a fix was kept or
            // skipped.
            append(if (isGpsFix(loc)) " → СПУТНИКОВЫЙ" else " → сетевой")
        }
    }

    /**
     * Rebuilds the track of a restored session from its stored points: the points, segment starts
     * and count, and the distance so far. The next fix then opens a new segment.
     */
    fun restore(saved: List<StatGpsEntity>) {
        points.clear()
        segmentStarts.clear()
        filter.reset()
        for (p in saved) {
            // A row with tipBegin equal to 1 records the index of its own point as a segment
            // start.
            if (p.tipBegin == 1) segmentStarts.add(points.size)
            points.add(DoublePair(p.latitude, p.longitude))
        }
        pointCount = points.size
        hasFix = saved.isNotEmpty()
        // The distance comes from the last saved row; an empty list gives 0.
        filter.trackDistance = saved.lastOrNull()?.distanceM ?: 0.0
    }

    /** Delivers one fix, such as the last known one, stamped with the given elapsed-realtime time. */
    fun processLocation(location: Location, preferOverPendingStart: Boolean, elapsedNanos: Long) {
        // The fix is copied, so overwriting elapsedRealtimeNanos leaves the caller's Location
        // unchanged. The new stamp is what deliverGpsFixes uses for its age checks and for
        // lastElapsedNanos.
        val fix = Location(location)
        fix.elapsedRealtimeNanos = elapsedNanos
        deliverGpsFixes(listOf(fix))
    }

    companion object {
        /** A last known fix seeds the GPS wait only when it is at least this accurate. */
        const val MAX_INITIAL_ACCURACY_M = 50f
    }
}
