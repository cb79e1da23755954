package workout

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf

/** GPS fixes through Robolectric's LocationManager, one a second ([advance] moves the clock), going north. */
class GpsWalk(private val context: Context, private val advance: (Long) -> Unit) {
    var lat = 55.75

    /** The fixes' altitude in metres; 0 gives fixes without one. */
    var altitude = 0.0

    /** Moves the position [metres] north without a fix. */
    fun jump(metres: Double) {
        lat += metres / 111_195.0
    }

    /** One fix at the current position, then one second later; each moves north by [metresPerFix] and up by [climbPerFix]. */
    fun walk(fixes: Int, metresPerFix: Double, climbPerFix: Double = 0.0) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        repeat(fixes) {
            val loc = Location(LocationManager.GPS_PROVIDER)
            loc.latitude = lat
            loc.longitude = 37.61
            loc.accuracy = 5f
            loc.time = System.currentTimeMillis()
            loc.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            if (altitude != 0.0) loc.altitude = altitude
            shadowOf(lm).simulateLocation(loc)
            jump(metresPerFix)
            altitude += climbPerFix
            advance(1000)
        }
    }
}
