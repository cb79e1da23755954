/*
 * Applies one location fix to the map held by MapController. It switches the tile source when the
 * alt-tiles flag changed, sets the tiles overlay filter and attribution color, moves and sizes the
 * accuracy circle, and refits the view when needed. altTilesShown, fittedSpan and scale carry
 * state between calls, and a negative fittedSpan forces the next refit.
 */
package app.workout3

import android.location.Location
import android.view.View
import app.chart.MapTiles

class MapUpdateLambda(
    val controller: MapController,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val color: Long,
    val altTiles: Boolean,
    val darkMode: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val argb = b2.c0_2.A(color)
        val controller = controller
        val overlay = controller.locationOverlay
        val shownAltTiles = controller.altTilesShown
        val altTiles = altTiles
        if (shownAltTiles != altTiles) {
            controller.altTilesShown = altTiles
            controller.map.setTileSource(if (altTiles) MapTiles.altSource else org.osmdroid.tileprovider.tilesource.TileSourceFactory.a)
        }
        val tilesOverlay = (controller.map.getOverlayManager() as org.osmdroid.views.overlay.OverlayManager).a
        val darkMode = darkMode
        tilesOverlay.i = if (darkMode && !altTiles) MapController.darkFilter else null
        val attributionOverlay = controller.attributionOverlay
        if (attributionOverlay != null) {
            val textColor = if (!darkMode && !altTiles) -16777216 else -1
            attributionOverlay.b.setColor(textColor)
        }
        overlay.strokeScale = controller.scale
        val latitude = latitude
        val longitude = longitude
        overlay.point = org.osmdroid.util.GeoPoint(latitude, longitude)
        val accuracy = accuracy
        // The radius never drops below 5 m, so a fix reporting 2 m accuracy still draws a 5 m
        // circle.
        overlay.radiusMeters = Math.max(accuracy, 5.0)
        overlay.color = argb
        val factor = 4.0
        // Span is four times the accuracy with a 250 m floor: 20 m accuracy gives 250 m, and 100 m
        // gives 400 m.
        val span = Math.max(accuracy * factor, 250.0)
        val lastSpan = controller.fittedSpan
        // Refit only when the span changed a lot or the position left the visible area
        var refit = true
        // Keeping the view needs three things: a prior span, a new span within a factor of 1.5 of
        // it, and a map center within span/4 of the fix. For example, a last span of 400 m accepts
        // about 267 to 600 m, and a 400 m span then allows 100 m of drift. A null center counts as
        // infinitely far.
        if (!(lastSpan < 0.0) && !(span < lastSpan / 1.5) && !(span > lastSpan * 1.5)) {
            val mapCenter = controller.map.getMapCenter()
            val distance: Double
            if (mapCenter == null) {
                distance = Double.MAX_VALUE
            } else {
                val results = FloatArray(1)
                val centerPoint = mapCenter as org.osmdroid.util.GeoPoint
                Location.distanceBetween(centerPoint.b, centerPoint.a, latitude, longitude, results)
                distance = results[0].toDouble()
            }
            if (!(distance > span / factor)) {
                refit = false
            }
        }
        if (refit) {
            controller.fittedSpan = span
            val cos = Math.cos(Math.toRadians(latitude))
            // The cosine is floored at 0.2, which keeps the longitude delta bounded near the
            // poles.
            val lonFactor = if (cos < 0.2) 0.2 else cos
            val half = 2.0
            // 111320 m per degree of latitude
            val latDelta = span / 111320.0 / half
            val lonDelta = span / (lonFactor * 111320.0) / half
            val bounds = org.osmdroid.util.BoundingBox(latitude + latDelta, longitude + lonDelta, latitude - latDelta, longitude - lonDelta)
            val mapView: View = controller.map
            // Before layout the view width is 0, so the fit goes to a MapUpdateTask that is added
            // to map.a0 only while map.b0 is false.
            if (mapView.width > 0) {
                controller.map.g(bounds, true)
            } else {
                val map = controller.map
                val task = MapUpdateTask(controller, bounds)
                if (!map.b0) {
                    map.a0.add(task)
                }
            }
        }
        val mapView: View = controller.map
        mapView.invalidate()
        return Unit
    }
}
