package app.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import f4.PermissionUtil
import nk.Diagnostics
import nk.Logger2

/**
 * Шагомер на TYPE_STEP_COUNTER: считает шаги и дистанцию по отрезкам между [start] и [stop].
 */
class StepCounter(private val context: Context) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * This is null on devices without the sensor. start then logs and returns.
     */
    private val stepSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    var cadence = 0.0
    /** Шаги завершённых отрезков. */
    var stepsBefore = 0
    /**
     * Both counters are null until a reading arrives, and the step count stays 0 meanwhile.
     */
    var startCounter: Float? = null
    var endCounter: Float? = null
    /** Дистанция завершённых отрезков. */
    var distanceTotal = 0.0
    var currentDistance = 0.0
    var sampleCount = 0
    val samples = ArrayDeque<Any>()
    val windowSize = 15

    var onReading: ((Reading) -> Unit)? = null
    var listening = false
        private set

    /** Metres per step, set by the session from the user's height and the phase. */
    var strideLength = 0.0

    private val listener = SensorListener(this, 1)

    /** Переносит текущий отрезок в накопленные итоги. */
    private fun accumulate() {
        stepsBefore += stepsSinceStart()
        distanceTotal += currentDistance
        startCounter = null
        endCounter = null
        currentDistance = 0.0
        sampleCount = 0
        samples.clear()
    }

    /** Шаги текущего отрезка по показаниям счётчика; не меньше нуля. */
    fun stepsSinceStart(): Int {
        val start = startCounter ?: return 0
        val end = endCounter ?: return 0
        // Example: a start of 1200 and an end of 1350 give 150. A counter below its start value
        // gives 0.
        val steps = (end - start).toInt()
        return if (steps < 0) 0 else steps
    }

    /** Общая дистанция или null, если она не положительна. */
    fun totalDistance(): Double? {
        val total = distanceTotal + currentDistance
        return if (total > 0.0) total else null
    }

    /** Начинает новый отрезок и подписывается на сенсор. */
    fun start() {
        if (stepSensor == null) {
            Logger2.tag("Steps")
            Diagnostics.writeStatus("сенсора нет")
            return
        }
        // Activity recognition permission is checked only on API 29 and up.
        if (Build.VERSION.SDK_INT >= 29 &&
            PermissionUtil.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger2.tag("Steps")
            Diagnostics.writeStatus("доступ не выдан")
            return
        }
        // Only the current segment is reset. stepsBefore and distanceTotal carry over across
        // start/stop pairs.
        startCounter = null
        endCounter = null
        currentDistance = 0.0
        sampleCount = 0
        samples.clear()
        listening = sensorManager.registerListener(listener, stepSensor, SensorManager.SENSOR_DELAY_UI, 0)
        if (!listening) {
            Logger2.tag("Steps")
            Diagnostics.writeWarning()
        }
    }

    /** Закрывает отрезок и отдаёт итог через [onReading]. */
    fun stop() {
        // A stop without a successful registration emits no reading.
        if (!listening) return
        // Accumulating first empties the segment, so the reading's steps equal stepsBefore.
        accumulate()
        sensorManager.unregisterListener(listener)
        listening = false
        onReading?.invoke(
            Reading(
                steps = stepsBefore + stepsSinceStart(),
                distanceM = totalDistance(),
                cadence = null,
                atMs = System.currentTimeMillis()
            )
        )
    }

    /** Starts over from a restored run: its steps and distance so far become the completed part. */
    fun reset(steps: Int, distance: Double) {
        stepsBefore = steps
        distanceTotal = distance
        startCounter = null
        endCounter = null
        currentDistance = 0.0
        sampleCount = 0
        samples.clear()
    }
}
