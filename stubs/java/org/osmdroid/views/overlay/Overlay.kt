// Stand-in for osmdroid's overlays (org.osmdroid.views.overlay): the base overlay, the copyright line, a
// polyline drawn through the map's projection, and the overlay manager with the tiles overlay (its colour
// filter i tints the map's ground; there are no tiles).
package org.osmdroid.views.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.view.MotionEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

abstract class Overlay {
    open fun draw(canvas: Canvas, mapView: MapView) {}
    open fun onTouchEvent(e: MotionEvent, mapView: MapView): Boolean = false
    open fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean = false
}

/** The tiles' copyright line; the stand-in shows no tiles, so there is nothing to credit. b is its text paint. */
class CopyrightOverlay(context: Context) : Overlay() {
    val b = Paint(Paint.ANTI_ALIAS_FLAG)
}

class TilesOverlay : Overlay() {
    var i: ColorFilter? = null

    fun setColorFilter(filter: ColorFilter?) { i = filter }
}

/** The map's overlay manager; a is its tiles overlay. */
class OverlayManager {
    val a = TilesOverlay()
    val tilesOverlay get() = a
}

class Polyline(map: MapView) : Overlay() {
    val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    var infoWindow: Any? = null
    var actualPoints: List<GeoPoint> = emptyList()
        private set

    fun setPoints(points: List<GeoPoint>) { actualPoints = ArrayList(points) }

    override fun draw(canvas: Canvas, mapView: MapView) {
        if (actualPoints.size < 2) return
        val projection = mapView.projection
        val point = Point()
        val path = Path()
        actualPoints.forEachIndexed { i, geo ->
            projection.toPixels(geo, point)
            if (i == 0) path.moveTo(point.x.toFloat(), point.y.toFloat()) else path.lineTo(point.x.toFloat(), point.y.toFloat())
        }
        canvas.drawPath(path, outlinePaint)
    }
}
