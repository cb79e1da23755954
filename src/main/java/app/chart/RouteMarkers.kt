/*
 * Draws route markers on an osmdroid map canvas: a ringed dot for the start, a slightly larger one
 * for the end, and a layered dot for the current position. Each marker is nullable and is skipped
 * while unset. Two shared paints and one shared Point serve every marker, so each branch sets its
 * own colour and stroke width before drawing. Every size is multiplied by density.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import hk.f_2

class RouteMarkers : f_2() {
  var startMarker: GeoPoint? = null
  var endMarker: GeoPoint? = null
  var currentMarker: GeoPoint? = null
  var startColor: Int = Color.YELLOW
  var endColor: Int = Color.GREEN
  var currentColor: Int = Color.GREEN
  /**
   * Scales every radius and stroke width; at 2f the start dot has a 12px radius and a 4px ring.
   */
  var density: Float = 1f

  /**
   * The markers and their colours under the names the map's overlay updater (MapOverlayUpdater) sets:
   * the route's start and end in the base and fill colours, the selected moment in the outline colour.
   */
  var startPoint by ::startMarker
  var endPoint by ::endMarker
  var currentPoint by ::currentMarker
  var baseColor by ::startColor
  var fillColor by ::endColor
  var outlineColor by ::currentColor

  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private val strokePaint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
      }
  /**
   * Passed to projection.o before each marker and then read for that marker's centre, so one Point
   * serves all three markers.
   */
  private val screenPoint = Point()

  override fun a(canvas: Canvas, mapView: MapView) {
    val projection = mapView.projection_2
    startMarker?.let { start ->
      projection.o(start, screenPoint)
      fillPaint.color = startColor
      // Set on every draw because the end marker changes the same shared stroke width.
      strokePaint.strokeWidth = 2f * density
      canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), 6f * density, fillPaint)
      canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), 6f * density, strokePaint)
    }
    endMarker?.let { end ->
      projection.o(end, screenPoint)
      fillPaint.color = endColor
      strokePaint.strokeWidth = 2.5f * density
      canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), 7f * density, fillPaint)
      canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), 7f * density, strokePaint)
    }
    currentMarker?.let { current ->
      projection.o(current, screenPoint)
      val centerX = screenPoint.x.toFloat()
      val centerY = screenPoint.y.toFloat()
      // Translucent halo, white ring, then the colored core
      fillPaint.color = Color.argb(90, 255, 255, 255)
      canvas.drawCircle(centerX, centerY, 13f * density, fillPaint)
      fillPaint.color = Color.WHITE
      canvas.drawCircle(centerX, centerY, 8f * density, fillPaint)
      fillPaint.color = currentColor
      canvas.drawCircle(centerX, centerY, 4.5f * density, fillPaint)
    }
  }
}
