package gnss

import android.location.GnssStatus
import app.tracking.GpsTracker
import app.tracking.SatelliteInfo

/**
 * Publishes the satellite counts of each GNSS status to the tracker's accuracyFlow: used in the
 * fix, visible, and strong (carrier-to-noise density of 30 dB-Hz or more).
 */
class SatelliteStatusCallback(
    private val tracker: GpsTracker,
    private val kind: Int,
) : GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        var used = 0
        var strong = 0
        for (i in 0 until status.satelliteCount) {
            if (status.usedInFix(i)) used++
            if (status.getCn0DbHz(i) >= 30f) strong++
        }
        tracker.accuracyFlow.k(null, SatelliteInfo(used, status.satelliteCount, strong))
    }
}
