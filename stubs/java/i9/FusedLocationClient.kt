// Stand-in for Play services' FusedLocationProviderClient under its obfuscated name
// (i9.FusedLocationClient). Hands on to Android's LocationManager: updates come from its fused
// provider where the device has one, the last location from the fused or GPS provider.
package i9

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest

class FusedLocationClient(
    context: Context,
    activity: Activity?,
    api: Any?,
    options: Any?,
    settings: Any?,
) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    fun requestUpdates(request: LocationRequest, listener: LocationListener, looper: Looper) {
        if (LocationManager.FUSED_PROVIDER !in locationManager.allProviders) return
        locationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, request.intervalMillis, 0f, listener, looper)
    }

    fun removeUpdates(listener: LocationListener) {
        locationManager.removeUpdates(listener)
    }

    /** The last known fix, fused first, then GPS; completes at once. */
    val lastLocation: LastLocation
        @SuppressLint("MissingPermission")
        get() = try {
            val providers = locationManager.allProviders
            val fix = listOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER)
                .filter { it in providers }
                .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
            LastLocation(fix, null)
        } catch (e: Exception) {
            LastLocation(null, e)
        }

    /** The completed last-location task: one result or one failure. */
    class LastLocation(private val location: Location?, private val failure: Exception?) {
        fun addOnSuccessListener(listener: (Location?) -> Unit): LastLocation {
            if (failure == null) listener(location)
            return this
        }

        fun addOnFailureListener(listener: (Exception) -> Unit): LastLocation {
            if (failure != null) listener(failure)
            return this
        }
    }

    companion object {
        @JvmField
        val api: Any = Any()
    }
}
