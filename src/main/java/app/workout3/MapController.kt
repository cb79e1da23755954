package app.workout3

import android.graphics.ColorFilter
import app.chart.MapHolder

/**
 * What the live map keeps between updates (OsmMapView remembers it): the map view, the display
 * scale, the attribution and fix overlays, whether the alternative tiles are shown, and the span
 * last fitted (negative until the first fit).
 */
class MapController {
    lateinit var map: org.osmdroid.views.MapView
    var scale = 1f
    var attributionOverlay: org.osmdroid.views.overlay.CopyrightOverlay? = null
    val locationOverlay = AccuracyOverlay()
    var altTilesShown = false
    var fittedSpan = -1.0

    companion object {
        /** Dark mode's filter for the default tiles: the summary map's grey inversion. */
        val darkFilter: ColorFilter = MapHolder.invertedGrayFilter
    }
}
