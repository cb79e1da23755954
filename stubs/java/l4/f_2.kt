// Stand-in for androidx.core's LocationManagerCompat under its obfuscated name (l4.f_2):
// a = isLocationEnabled, b = registerGnssStatusCallback. Hands on to LocationManager.
package l4

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import java.util.concurrent.Executor

object f_2 {
    @JvmStatic
    fun a(locationManager: LocationManager): Boolean = locationManager.isLocationEnabled

    /** Wraps the callback in a transport kept in b_2.a, so it can be unregistered later. */
    @JvmStatic
    fun b(locationManager: LocationManager, handler: Handler?, executor: Executor, callback: GnssStatus.Callback): Boolean {
        synchronized(b_2.a) {
            val transport = e_2(callback)
            if (!locationManager.registerGnssStatusCallback(executor, transport)) return false
            b_2.a[callback] = transport
            return true
        }
    }
}
