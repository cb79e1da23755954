/*
 * Keeps the map view and the state shared by MapFactory, the route and tap overlays and the
 * overlay updater, which read and write these fields across calls. zoomWhenReady fits a box once
 * the map has a size, createPolyline builds round-capped lines scaled by strokeScale, and
 * buildSegments cuts a marker list into coloured route pieces at index boundaries.
 */
package app.chart

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Polyline
import workout.KilometerSplit
import workout.MapMarker

/** A stretch of the route in one colour, as the overlay updater (MapOverlayUpdater) names it. */
typealias SegmentSpan = Segment

class MapHolder {
    /**
     * Assigned by MapFactory; zoomWhenReady and createPolyline read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var map: MapView

    var copyrightOverlay: CopyrightOverlay? = null
    var strokeScale = 1f
    val lines: ArrayList<Any> = ArrayList<Any>()
    val polygons: ArrayList<Any> = ArrayList<Any>()
    val circles: ArrayList<Any> = ArrayList<Any>()
    val pathOverlay: RouteMarkers = RouteMarkers()
    val tapOverlay: NearestPointTapOverlay = NearestPointTapOverlay()
    var items: List<KilometerSplit>? = null
    var selectedIndex: Int = 0
    /**
     * NaN compares unequal to every value, itself included, so equality checks against the
     * starting value fail until a real coordinate is stored.
     */
    var lastLatitude: Double = Double.NaN
    var lastLongitude: Double = Double.NaN
    var defaultStrokeWidth = 5f
    var active: Boolean = false
    var hasPendingUpdate: Boolean? = null

    // What MapOverlayUpdater keeps between its calls: the route's outline, colour and selection lines,
    // the key of the last build, the tiles' mode, the selection last drawn and whether the camera is set.
    val outlinePolylines = ArrayList<Polyline>()
    val colorPolylines = ArrayList<Polyline>()
    val selectionPolylines = ArrayList<Polyline>()
    var renderKey: Int? = null
    var lastNightMode: Boolean? = null
    var lastHighlightChunks: List<List<MapMarker>>? = null
    var cameraPositioned = false
    /** The names MapOverlayUpdater reads the line width, the scale, the copyright line and the last camera point by. */
    var strokeWidth by ::defaultStrokeWidth
    val density get() = strokeScale
    val labelOverlay get() = copyrightOverlay
    var lastLat by ::lastLatitude
    var lastLon by ::lastLongitude

    fun zoomWhenReady(box: BoundingBox) {
        // A zero side means the map has no size yet, so the zoom is left to a LayoutOnceListener
        // that fires on the first sized layout.
        if (map.width > 0 && map.height > 0) {
            map.zoomToBoundingBox(box, false)
        } else {
            map.addOnLayoutChangeListener(
                LayoutOnceListener(
                    this,
                    box
                )
            )
        }
    }

    fun createPolyline(list: List<GeoPoint>, color: Int, width: Float): Polyline {
        val polyline = Polyline(map)
        polyline.setPoints(list)
        polyline.outlinePaint.color = color
        polyline.outlinePaint.strokeWidth = width * strokeScale
        polyline.outlinePaint.strokeCap = Paint.Cap.ROUND
        polyline.outlinePaint.strokeJoin = Paint.Join.ROUND
        polyline.infoWindow = null
        return polyline
    }

    companion object {
        /**
         * Consecutive entries of list are index boundaries with an exclusive end, so a boundary
         * point starts the next piece rather than ending the previous one. For [0, 3, 4, 9] the
         * spans are 0..2 (kept), 3 alone (dropped by the two-point minimum) and 4..8 (kept); fewer
         * than two entries yield an empty result.
         */
        fun buildSegments(
            list: List<Int>,
            color: Int,
            list1: List<MapMarker>
        ): ArrayList<Segment> {
            val result = ArrayList<Segment>()
            val last = list.size - 1
            var i = 0
            while (i < last) {
                val segment: IntRange = list[i]..<list[i + 1]
                if (segment.count() >= 2) {
                    val destination = segment.map { p -> toRouteLocation(list1[p]) }
                    result.add(Segment(color, ArrayList(destination)))
                }
                i++
            }
            return result
        }

        // Greyscale followed by colour inversion
        val invertedGrayFilter: ColorMatrixColorFilter = run {
            val desaturate =
                ColorMatrix()
            desaturate.setSaturation(0f)
            // The rows turn each colour channel c into 255 - c and leave alpha as is, so a pixel
            // greyed to 200 ends as 55.
            desaturate.postConcat(
                ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
            )
            ColorMatrixColorFilter(desaturate)
        }
    }
}
