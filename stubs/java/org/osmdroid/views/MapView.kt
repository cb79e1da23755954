// Stand-in for osmdroid's MapView (org.osmdroid.views): a plain view that draws its overlays on a blank
// ground, no tiles. The projection maps the box last zoomed to (until then, the lines' bounds) onto the view;
// touches go to the overlays, topmost first, and a short tap with multi-touch on to onSingleTapConfirmed.
package org.osmdroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.MotionEvent
import android.widget.FrameLayout
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Overlay
import kotlin.math.hypot

open class MapView(context: Context) : FrameLayout(context) {
    val overlays: MutableList<Overlay> = ArrayList()
    val zoomController = CustomZoomButtonsController()
    var tileSource: ITileSource? = null
        private set
    var multiTouch = false
        private set
    var tilesScaledToDpi = false
        private set
    /** The box the view shows; until a zoom, its lines' bounds (or the whole world). */
    var box: BoundingBox? = null
        private set
    private var downX = 0f
    private var downY = 0f

    init { setWillNotDraw(false) }

    fun setTileSource(source: ITileSource) { tileSource = source }
    fun setMultiTouchControls(on: Boolean) { multiTouch = on }
    fun setTilesScaledToDpi(on: Boolean) { tilesScaledToDpi = on }

    fun zoomToBoundingBox(box: BoundingBox, animated: Boolean) {
        this.box = box
        invalidate()
    }

    val projection: Projection get() = Projection(box ?: fitted(), width, height)

    /** The bounds of the polylines' points with a tenth's margin, longitude widened for the view's shape. */
    private fun fitted(): BoundingBox {
        val points = overlays.filterIsInstance<org.osmdroid.views.overlay.Polyline>().flatMap { it.actualPoints }
        if (points.isEmpty()) return BoundingBox(85.0, 180.0, -85.0, -180.0)
        val north = points.maxOf { it.latitude }; val south = points.minOf { it.latitude }
        val east = points.maxOf { it.longitude }; val west = points.minOf { it.longitude }
        val lat = Math.max(north - south, 1e-4) * 0.6
        val lonPerLat = 1 / Math.cos(Math.toRadians((north + south) / 2)) * width.coerceAtLeast(1) / height.coerceAtLeast(1)
        val lon = Math.max(Math.max(east - west, 1e-4) * 0.6, lat * lonPerLat)
        val midLat = (north + south) / 2; val midLon = (east + west) / 2
        return BoundingBox(midLat + lat, midLon + lon, midLat - lat, midLon - lon)
    }

    /** The projection under the obfuscated getter name the route-marker overlay reads. */
    val projection_2: Projection get() = projection

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE8, 0xE0))
        for (overlay in overlays.toList()) overlay.draw(canvas, this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        for (overlay in overlays.asReversed().toList()) if (overlay.onTouchEvent(event, this)) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            MotionEvent.ACTION_UP -> if (multiTouch && hypot(event.x - downX, event.y - downY) <= 10 * resources.displayMetrics.density) {
                for (overlay in overlays.asReversed().toList()) if (overlay.onSingleTapConfirmed(event, this)) break
            }
        }
        return true
    }
}

class Projection(private val box: BoundingBox, private val width: Int, private val height: Int) {
    fun toPixels(point: GeoPoint, out: Point?): Point {
        val result = out ?: Point()
        val lonSpan = (box.lonEast - box.lonWest).takeIf { it != 0.0 } ?: 1.0
        val latSpan = (box.latNorth - box.latSouth).takeIf { it != 0.0 } ?: 1.0
        result.x = ((point.longitude - box.lonWest) / lonSpan * width).toInt()
        result.y = ((box.latNorth - point.latitude) / latSpan * height).toInt()
        return result
    }

    /** toPixels under its obfuscated name. */
    fun o(point: GeoPoint, out: Point): Point = toPixels(point, out)
}

class CustomZoomButtonsController {
    enum class Visibility { ALWAYS, NEVER, SHOW_AND_FADEOUT }

    var visibility = Visibility.NEVER
        private set

    fun setVisibility(value: Visibility) { visibility = value }
}
