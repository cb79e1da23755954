package app.chart

import android.content.Context
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay

class MapFactory(private val holder: MapHolder, private val strokeScale: Float, private val multiTouch: Boolean) : (Context) -> MapView {
    override fun invoke(point: Context): MapView {
        holder.strokeScale = strokeScale
        val map = MapView(point).apply {
            setTileSource(TileSourceFactory.MAPNIK)
            setMultiTouchControls(multiTouch)
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setTilesScaledToDpi(true)
            val overlay = CopyrightOverlay(point)
            overlays.add(overlay)
            holder.copyrightOverlay = overlay
            overlays.add(holder.pathOverlay)
            // With multi-touch on, the tap overlay selects only on confirmed single taps; with it
            // off, it takes every touch itself.
            holder.tapOverlay.interactive = multiTouch
            overlays.add(holder.tapOverlay)
        }
        holder.map = map
        return map
    }
}
