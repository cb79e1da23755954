/*
 * Passes single and batched location updates alike to the tracker as a list.
 */
package app.tracking

import android.location.Location
import android.location.LocationListener

/** Hands the fused provider's fixes to the tracker. */
class FusedLocationListener(private val tracker: GpsTracker) : LocationListener {
    override fun onLocationChanged(location: Location) {
        tracker.deliverGpsFixes(listOf(location))
    }

    /**
     * Batched updates are forwarded as one list, in the order delivered.
     */
    override fun onLocationChanged(locations: MutableList<Location>) {
        tracker.deliverGpsFixes(locations)
    }
}
