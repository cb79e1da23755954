// Stand-in for osmdroid's MapView (org.osmdroid.views): a plain view that draws its overlays on a blank
// ground (through the tiles overlay's colour filter), no tiles. The projection maps the box last zoomed to
// (until then, the lines' bounds) onto the view; touches go to the overlays, topmost first, and a short tap
// with multi-touch on to onSingleTapConfirmed. Tasks queued before the first layout with a size (a0) run on it.
package org.osmdroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.MotionEvent
import android.widget.FrameLayout
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.OverlayManager
import kotlin.math.hypot
import kotlin.math.log2

open class MapView(context: Context) : FrameLayout(context) {
    @get:JvmName("overlayList")
    val overlays: MutableList<Overlay> = ArrayList()
    @get:JvmName("zoomButtons")
    val zoomController = CustomZoomButtonsController()
    private val manager = OverlayManager()
    /** The tasks waiting for the first layout with a size (a0), and whether it has come (b0). */
    @JvmField val a0: MutableList<OnFirstLayoutListener> = ArrayList()
    @JvmField var b0 = false
    private val ground = Paint()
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

    /** The getters and zoomToBoundingBox under the names the live map calls them by. */
    fun getOverlays(): MutableList<Overlay> = overlays
    fun getZoomController() = zoomController
    fun getOverlayManager() = manager
    /** The overlay manager and the controller as properties, as the summary's overlay updater reads them. */
    @get:JvmName("overlayManagerOf")
    val overlayManager: OverlayManager get() = manager
    val controller = Controller()

    /** The map's controller: animateTo centres the view on a point at once, keeping its span. */
    inner class Controller {
        fun animateTo(point: GeoPoint) {
            val b = projection.boundingBox
            val lat = (b.latNorth - b.latSouth) / 2
            val lon = (b.lonEast - b.lonWest) / 2
            zoomToBoundingBox(BoundingBox(point.latitude + lat, point.longitude + lon, point.latitude - lat, point.longitude - lon), true)
        }
    }
    fun g(box: BoundingBox, animated: Boolean) = zoomToBoundingBox(box, animated)
    fun zoomToBounds(box: BoundingBox, animated: Boolean) = zoomToBoundingBox(box, animated)

    fun getMapCenter(): GeoPoint = projection.boundingBox.let { GeoPoint((it.latNorth + it.latSouth) / 2, it.centerLongitude()) }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (b0 || width == 0 || height == 0) return
        b0 = true
        for (task in a0.toList()) task.refresh()
        a0.clear()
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
        ground.color = Color.rgb(0xE8, 0xE8, 0xE0)
        ground.colorFilter = manager.a.i
        canvas.drawPaint(ground)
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

/** A task run at the map's first layout with a size. */
interface OnFirstLayoutListener {
    fun refresh()
}

class Projection(private val box: BoundingBox, private val width: Int, private val height: Int) {
    val boundingBox: BoundingBox get() = box

    /** The zoom at which the box's longitudes fill the view's width (world width = tile size · 2^zoom). */
    val zoomLevel: Double
        get() = log2(width.coerceAtLeast(1) * 360.0 / ((box.lonEast - box.lonWest).takeIf { it > 0.0 } ?: 360.0) / fk.MercatorUtils.tileSize)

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

    /** setVisibility with the visibility as its ordinal + 1 (the named code's unboxed enum). */
    fun c(value: Int) = setVisibility(Visibility.entries[value - 1])
}
