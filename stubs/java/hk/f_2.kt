// Stand-in for osmdroid's Overlay under its obfuscated name: a(canvas, map) is its draw.
package hk

import android.graphics.Canvas
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

abstract class f_2 : Overlay() {
    abstract fun a(canvas: Canvas, mapView: MapView)

    override fun draw(canvas: Canvas, mapView: MapView) = a(canvas, mapView)
}
