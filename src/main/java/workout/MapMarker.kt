package workout

import org.osmdroid.util.GeoPoint

/** A track point shown on the workout's map, in degrees (the tap overlay finds the nearest one). */
data class MapMarker(val latitude: Double, val longitude: Double) {
    /** The position under the names the map's overlay updater (MapOverlayUpdater) reads. */
    val lat get() = latitude
    val lon get() = longitude

    fun toGeoPoint() = GeoPoint(latitude, longitude)
}
