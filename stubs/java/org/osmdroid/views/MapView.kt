// Stand-in for osmdroid's MapView (osmdroid is an AAR, not served; no tiles are fetched): a plain
// view that draws its Polyline overlays on a blank ground, fitted to the lines' bounds.
package org.osmdroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.view.View
import org.osmdroid.views.overlay.Polyline

class MapView(context: Context) : View(context) {
    val overlays: MutableList<Any> = ArrayList()

    init {
        setBackgroundColor(Color.rgb(232, 230, 222))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lines = overlays.filterIsInstance<Polyline>().filter { it.actualPoints.isNotEmpty() }
        val all = lines.flatMap { it.actualPoints }
        if (all.isEmpty() || width == 0 || height == 0) return
        // Longitude is shrunk by the cosine of the latitude, so the track keeps its shape.
        val scaleLon = Math.cos(Math.toRadians(all.sumOf { it.latitude } / all.size))
        val minX = all.minOf { it.longitude } * scaleLon
        val maxX = all.maxOf { it.longitude } * scaleLon
        val minY = all.minOf { it.latitude }
        val maxY = all.maxOf { it.latitude }
        val margin = 0.1f * Math.min(width, height)
        val scale = Math.min((width - 2 * margin) / Math.max(1e-9, maxX - minX), (height - 2 * margin) / Math.max(1e-9, maxY - minY))
        val left = (width - (maxX - minX) * scale) / 2
        val top = (height - (maxY - minY) * scale) / 2
        for (line in lines) {
            val path = Path()
            line.actualPoints.forEachIndexed { i, p ->
                val x = (left + (p.longitude * scaleLon - minX) * scale).toFloat()
                val y = (top + (maxY - p.latitude) * scale).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, line.outlinePaint)
        }
    }
}
