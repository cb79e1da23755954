// Stand-in for androidx.core's GNSS status transport under its obfuscated name (l4.e_2): forwards
// satellite status to the callback b until b is cleared.
package l4

import android.location.GnssStatus

class e_2(@JvmField var b: GnssStatus.Callback?) : GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        b?.onSatelliteStatusChanged(status)
    }

    override fun onStarted() {
        b?.onStarted()
    }

    override fun onStopped() {
        b?.onStopped()
    }
}
