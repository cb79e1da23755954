package app.tracking

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * The barometer read while GPS is recorded: rate is the last pressure in hPa, 0 without a
 * pressure sensor or before its first reading.
 */
class SensorSource(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val pressure: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
    private var listening = false

    @Volatile
    var rate = 0.0
        private set

    fun start() {
        val sensor = pressure ?: return
        if (listening) return
        listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        if (!listening) return
        sensorManager.unregisterListener(this)
        listening = false
        rate = 0.0
    }

    override fun onSensorChanged(event: SensorEvent) {
        rate = event.values[0].toDouble()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
