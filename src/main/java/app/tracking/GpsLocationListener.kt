package app.tracking

import android.location.Location
import android.location.LocationListener

/** Hands the raw GPS provider's fixes to the tracker. */
class GpsLocationListener(private val tracker: GpsTracker) : LocationListener {
    override fun onLocationChanged(location: Location) {
        tracker.deliverGpsFixes(listOf(location))
    }

    override fun onLocationChanged(locations: MutableList<Location>) {
        tracker.deliverGpsFixes(locations)
    }
}
