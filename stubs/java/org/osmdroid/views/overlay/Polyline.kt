// Stand-in for osmdroid's Polyline overlay (osmdroid is an AAR, not served): a line through its
// points, drawn by the stand-in MapView with its outline paint.
package org.osmdroid.views.overlay

import android.graphics.Paint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

class Polyline(map: MapView? = null) {
    val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 5f }
    var actualPoints: List<GeoPoint> = emptyList()
        private set

    fun setPoints(points: List<GeoPoint>) {
        actualPoints = ArrayList(points)
    }
}
