package workout

/** A track point shown on the workout's map, in degrees (the tap overlay finds the nearest one). */
data class MapMarker(val latitude: Double, val longitude: Double)
