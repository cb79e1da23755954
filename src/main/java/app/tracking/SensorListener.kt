package app.tracking

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Feeds TYPE_STEP_COUNTER readings into the step counter's current segment: the first reading is
 * the segment's start, each later one its end. Distance grows by the new steps times the stride,
 * cadence is steps per minute over the last window of readings.
 */
class SensorListener(private val counter: StepCounter, private val kind: Int) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val value = event.values[0]
        val now = System.currentTimeMillis()
        val before = counter.stepsSinceStart()
        if (counter.startCounter == null) counter.startCounter = value
        counter.endCounter = value
        val steps = counter.stepsSinceStart()
        counter.currentDistance += (steps - before) * counter.strideLength
        counter.samples.addLast(longArrayOf(now, value.toLong()))
        while (counter.samples.size > counter.windowSize) counter.samples.removeFirst()
        counter.sampleCount++
        val first = counter.samples.first() as LongArray
        val minutes = (now - first[0]) / 60000.0
        counter.cadence = if (minutes > 0.0) (value.toLong() - first[1]) / minutes else 0.0
        counter.onReading?.invoke(
            Reading(
                steps = counter.stepsBefore + steps,
                distanceM = counter.totalDistance(),
                cadence = counter.cadence,
                atMs = now,
            )
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
