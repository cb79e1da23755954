package app.workout3

import android.content.Context
import app.run.db.g1_2
import app.run.db.i1_2
import x.q1_2

class MapLambda(
    val target: Any?,
    val scale: Float,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = target as MapController
                val context = p1 as Context
                controller.scale = scale
                val map = org.osmdroid.views.MapView(context)
                map.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.a)
                map.setMultiTouchControls(false)
                map.getZoomController().c(2)
                map.setTilesScaledToDpi(true)
                val attributionOverlay = org.osmdroid.views.overlay.CopyrightOverlay(context)
                map.getOverlays().add(attributionOverlay)
                controller.attributionOverlay = attributionOverlay
                map.getOverlays().add(controller.locationOverlay)
                controller.map = map
                return map
            }

            else -> {
                val transition = target as q1_2
                val frameTime = p1 as Long
                val running = transition.g()
                val startTime: g1_2 = transition.g
                if (!running) {
                    // While g() is false, a start time still at Long.MIN_VALUE is set to this
                    // frame's time and the flag in transition.a.a is set to true. Later frames
                    // measure from that time.
                    if (startTime.h() == Long.MIN_VALUE) {
                        startTime.i(frameTime)
                        (transition.a.a as i1_2).value = true
                    }
                    var playTime = frameTime - startTime.h()
                    val scale = this.scale
                    // A scale of 0 leaves playTime raw and passes true to h(). Otherwise the
                    // elapsed time is divided by scale, so 1000 over scale 2.0 gives 500.0 before
                    // yg.b_2.z.
                    if (scale != 0.0f) {
                        playTime = yg.b_2.z(playTime.toDouble() / scale)
                    }
                    transition.n(playTime)
                    transition.h(scale == 0.0f, playTime)
                }
                return Unit
            }
        }
    }
}
