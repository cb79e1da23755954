/*
 * Turns a tap on the map into the index of the nearest track point and passes it to onSelect. When
 * interactive it reacts to the map's confirmed single taps; otherwise it takes every touch and
 * counts a press that moved at most 10 dp between down and up as a tap. selectNearest projects
 * each point to screen pixels and reports the closest, the earlier on ties, only if it lies within
 * tapRadius.
 */
package app.chart

import android.graphics.Point
import android.view.MotionEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay
import workout.MapMarker

class NearestPointTapOverlay : Overlay() {
    var onSelect: ((Int) -> Unit)? = null
    var interactive: Boolean = false
    var downX: Float = 0f
    var downY: Float = 0f

    /** Track points searched for the one nearest to a tap. */
    var points: List<MapMarker> = emptyList()

    /** Largest distance, in screen pixels, at which a tap still selects a point. */
    var tapRadius: Float = 132f

    /** The callback and the radius under the names the map's overlay updater (MapOverlayUpdater) sets. */
    var onTap by ::onSelect
    var touchRadius by ::tapRadius

    private val scratchPoint = Point()

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        if (!interactive) return false
        selectNearest(e.x, e.y, mapView)
        return true
    }

    override fun onTouchEvent(e: MotionEvent, mapView: MapView): Boolean {
        // Returning false while interactive leaves drags to the map for panning; in the other mode
        // every event returns true, so the map never gets them.
        if (interactive) return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val slop = mapView.resources.displayMetrics.density * 10f
                val moved = kotlin.math.hypot(e.x - downX, e.y - downY)
                if (moved <= slop) selectNearest(e.x, e.y, mapView)
                return true
            }
        }
        return true
    }

    fun selectNearest(x: Float, y: Float, mapView: MapView) {
        // With no callback set, no point is searched.
        val cb = onSelect ?: return
        val pj = mapView.projection
        var bestIndex = -1
        var bestDistance = Float.MAX_VALUE
        for ((i, pt) in points.withIndex()) {
            pj.toPixels(GeoPoint(pt.latitude, pt.longitude), scratchPoint)
            val dx = (scratchPoint.x - x).toDouble()
            val dy = (scratchPoint.y - y).toDouble()
            val d = kotlin.math.hypot(dx, dy).toFloat()
            if (d < bestDistance) {
                bestDistance = d
                bestIndex = i
            }
        }
        if (bestIndex >= 0 && bestDistance <= tapRadius) cb(bestIndex)
    }
}
