/*
 * Draws a location-accuracy marker on the map. The marker is a translucent disc whose pixel radius
 * matches radiusMeters at the current zoom, its outline, and a solid dot with a white ring at the
 * point. Nothing is drawn until point is set. Color, radius and strokeScale are read again on
 * every draw.
 */
package app.workout3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import fk.GeoPoint
import fk.MercatorUtils
import gk.MapView
import hk.Overlay
import kotlin.math.cos
import kotlin.math.pow

class AccuracyOverlay : Overlay() {
    val fillPaint: Paint = Paint(1).apply { style = Paint.Style.FILL }
    val strokePaint: Paint = Paint(1).apply { style = Paint.Style.STROKE }
    val whitePaint: Paint = Paint(1).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    var radiusMeters: Double = 5.0
    var color: Int = 0
    var point: GeoPoint? = null
    var strokeScale = 1f

    override fun draw(canvas: Canvas, mapView: MapView) {
        val geoPoint = point ?: return
        val projection = mapView.projection
        val point = Point()
        projection.toPixels(geoPoint, point)
        val radius = radiusMeters.toFloat()
        val bounds = projection.boundingBox
        // Scale uses the latitude midway between the visible box's north and south edges, not the
        // marker's own latitude.
        val latitude = (bounds.latNorth + bounds.latSouth) / 2.0
        bounds.centerLongitude()
        val zoom = projection.zoomLevel
        val wrapped = MercatorUtils.wrap(latitude, -90.0, 90.0, 180.0)
        val tileSize = MercatorUtils.tileSize
        val mapSize = 2.0.pow(zoom) * tileSize
        // Meters per pixel shrink with the cosine of the latitude.
        val cosineLatitude = cos(
            MercatorUtils.clip(wrapped, -90.0, 90.0) * 3.141592653589793 / 180.0
        )
        // Divides meters by meters per pixel: the equatorial circumference (2π × 6378137 m) over
        // the world width 2^zoom × tileSize. At zoom 15 with 256 px tiles that is about 4.78 m/px
        // at the equator, so 5 m gives about 1.05 px; at 60° it gives about 2.1 px.
        val radiusPixels = (radius / (
            cosineLatitude * 2.0 * 3.141592653589793 * 6378137.0 / mapSize
            )
        ).toFloat()
        // Alpha is set after color because setting a Paint color also sets its alpha; the dot
        // below needs alpha put back to 255.
        fillPaint.color = color
        fillPaint.alpha = 38
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radiusPixels, fillPaint)
        strokePaint.color = color
        strokePaint.alpha = 178
        strokePaint.strokeWidth = 1.5f * strokeScale
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radiusPixels, strokePaint)
        fillPaint.alpha = 255
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), 6.5f * strokeScale, fillPaint)
        whitePaint.strokeWidth = 2.5f * strokeScale
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), 6.5f * strokeScale, whitePaint)
    }
}
