package app.chart

import org.osmdroid.util.GeoPoint
import workout.MapMarker

/** The map position of a track point. */
fun toRouteLocation(marker: MapMarker): GeoPoint = GeoPoint(marker.latitude, marker.longitude)
