/*
 * Applies the current track, selection and camera state to an osmdroid MapView kept in a
 * MapHolder. The holder remembers what was last drawn: night mode, a render key, the last
 * highlight chunks, whether the camera has been placed and the last followed position. Each step
 * compares against that memory and does its work only when something changed. Track polylines come
 * in pairs, a wide black outline under a colored line, and are inserted just before the path
 * overlay so that overlay draws above them. Selection polylines, the path overlay's points, the
 * tap overlay and the camera are updated after that, and the map is then invalidated.
 */
package app.chart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import workout.MapMarker as TrackPoint
import kotlin.math.cos

class MapOverlayUpdater(
    private val holder: MapHolder,
    private val coordinates: List<TrackPoint>,
    private val segmentStarts: List<Int>,
    private val pointColors: List<Int>,
    private val trackColor: Color,
    private val highlights: List<List<TrackPoint>>,
    private val highlightColor: Color,
    private val currentPoint: TrackPoint?,
    private val markerFillColor: Color,
    private val markerBaseColor: Color,
    private val darkenMap: Boolean,
    private val nightMode: Boolean,
    private val lineWidth: Float,
    private val followCamera: Boolean,
    private val onTap: (Int) -> Unit,
) : (MapView) -> Unit {
    override fun invoke(map: MapView) {
        val currentPos=trackColor.toArgb();val lineColor=highlightColor.toArgb()
        val outlineColor=highlightColor.toArgb()
        val fillColor=markerFillColor.toArgb()
        val colorBase=markerBaseColor.toArgb()
        val segments=holder.outlinePolylines;
        val highlightPolylines=holder.colorPolylines;
        val pathPolyline=holder.pathOverlay
        val points=coordinates
        val splitPoints=segmentStarts
        val splitSpeedColorBase=pointColors
        val highlightChunks=highlights
        val strokeWidth=lineWidth
        holder.strokeWidth=strokeWidth
        // The tile source is swapped only when night mode flips, so tiles are not reloaded on
        // every update.
        if(holder.lastNightMode!=nightMode){holder.lastNightMode=nightMode
            holder.map.setTileSource(if(nightMode)TileSource.ESRI_WORLD_IMAGERY else TileSourceFactory.DEFAULT_TILE_SOURCE)}
        val tilesOverlay=holder.map.overlayManager.tilesOverlay
        tilesOverlay.setColorFilter(if(darkenMap&&!nightMode)MapHolder.invertedGrayFilter else null)
        // This paint is black only when the map is neither darkened nor in night mode, and white
        // otherwise.
        holder.labelOverlay?.let{it.b.color=if(!darkenMap&&!nightMode)android.graphics.Color.BLACK else android.graphics.Color.WHITE}
        val highlightSelectionExists=highlightChunks.isNotEmpty()
        // Only the number of points enters the key. Coordinates that change while the count stays
        // the same keep the existing track polylines.
        val renderKey=listOf(
            points.size, splitPoints, splitSpeedColorBase, currentPos, strokeWidth
        ).hashCode()
        if(renderKey!=holder.renderKey){holder.renderKey=renderKey
            holder.map.overlays.removeAll(segments);holder.map.overlays.removeAll(highlightPolylines)
            segments.clear();highlightPolylines.clear()
            val segs=if(points.isEmpty()) emptyList<SegmentSpan>()
            else{val st=splitPoints.ifEmpty{listOf(0)}+points.size
                // Without exactly one color per point, each segment is drawn in the single track
                // color.
                if (splitSpeedColorBase.size != points.size) {
                    MapHolder.buildSegments(st, currentPos, points)
                } else {
                    // Split every segment into runs of points sharing the same color
                    val result = mutableListOf<SegmentSpan>()
                    st.dropLast(1).forEachIndexed { seg, idx ->
                        val end = st[seg + 1]
                        // A segment with fewer than two points cannot form a line, so it is
                        // skipped.
                        if (end - idx >= 2) {
                            var cur = arrayListOf<GeoPoint>()
                            var curColor = splitSpeedColorBase[idx]
                            for (i in idx..end - 1) {
                                // When the color changes, point i closes the old run and also
                                // opens the new one, so the runs meet without a gap. Colors
                                // [R,R,G,G] give R:[p0,p1,p2] and G:[p2,p3].
                                if (splitSpeedColorBase[i] != curColor) {
                                    cur += points[i].toGeoPoint()
                                    if (cur.size >= 2) result += SegmentSpan(curColor, cur)
                                    cur = arrayListOf(points[i].toGeoPoint())
                                    curColor = splitSpeedColorBase[i]
                                } else cur += points[i].toGeoPoint()
                            }
                            // A last run holding only one point is dropped. Colors [R,R,G] give
                            // R:[p0,p1,p2], and the lone [p2] G run is dropped.
                            if (cur.size >= 2) result += SegmentSpan(curColor, cur)
                        }
                    }
                    // Too many runs: fall back to plain segments
                    if (result.size > 200) MapHolder.buildSegments(st, currentPos, points) else result
                }
            }
            // Every outline is 3.5 wider than its colored line. All outlines come before all
            // colored lines in the overlay list, so the colored lines draw over them.
            segs.forEach{segments+=holder.createPolyline(it.points,android.graphics.Color.BLACK,holder.strokeWidth+3.5f)}
            segs.forEach{highlightPolylines+=holder.createPolyline(it.points,it.color,holder.strokeWidth)}
            // indexOfFirst returns -1 if the path overlay is absent, and coercing that to 0 puts
            // the polylines at the bottom.
            val insertAt=holder.map.overlays.indexOfFirst{it===pathPolyline}.coerceAtLeast(0)
            holder.map.overlays.addAll(insertAt,segments+highlightPolylines)
            // Clearing the flag makes the fit-to-bounds step below run again for the new track.
            if(!followCamera)holder.cameraPositioned=false}
        // While a selection exists, the full track is dimmed: outlines go to about 20% opacity
        // (51/255) and colored lines to about 32% (82/255).
        segments.forEach{it.outlinePaint.alpha=if(highlightSelectionExists)51 else 128}
        highlightPolylines.forEach{it.outlinePaint.alpha=if(highlightSelectionExists)82 else 255}
        // Each chunk gets a white (-1) polyline 6 wider than the track, then a polyline 1 wider in
        // the highlight color above it. They are inserted before the path overlay, so they sit
        // above the track polylines.
        if(highlightChunks!=holder.lastHighlightChunks){holder.lastHighlightChunks=highlightChunks
            val selectionSegments=holder.selectionPolylines
            holder.map.overlays.removeAll(selectionSegments);selectionSegments.clear()
            if(highlightChunks.isNotEmpty()){highlightChunks.forEach{selectionSegments+=holder.createPolyline(
                it.map{p->p.toGeoPoint()}.toMutableList(),-1,holder.strokeWidth+6f)}
                highlightChunks.forEach{selectionSegments+=holder.createPolyline(it.map{p->p.toGeoPoint()}.toMutableList(),
                    lineColor,holder.strokeWidth+1f)}
                val insertAt2=holder.map.overlays.indexOfFirst{it===pathPolyline}.coerceAtLeast(0)
                holder.map.overlays.addAll(insertAt2,selectionSegments)}}
        pathPolyline.density=holder.density
        pathPolyline.startPoint=coordinates.firstOrNull()?.let{GeoPoint(it.lat, it.lon)}
        // An end point is set only when there are at least two coordinates.
        pathPolyline.endPoint=if(coordinates.size>1) coordinates.last().toGeoPoint() else null
        pathPolyline.currentPoint=currentPoint?.let{GeoPoint(it.lat, it.lon)}
        pathPolyline.fillColor=fillColor
        pathPolyline.baseColor=colorBase
        pathPolyline.outlineColor=outlineColor
        holder.tapOverlay.points=coordinates
        holder.tapOverlay.onTap=onTap
        holder.tapOverlay.touchRadius=44*holder.density
        if(coordinates.isNotEmpty()){
        if(followCamera){val p=coordinates.last()
            if(!holder.cameraPositioned){holder.cameraPositioned=true
                val centerLat=p.lat;val centerLng=p.lon
                // The longitude span is divided by cos(latitude) so the box covers about equal
                // ground in both directions. At latitude 60° the cosine is 0.5, which gives 0.008°
                // of longitude. The 0.2 floor caps the span at 0.02° near the poles.
                val latCos=cos(Math.toRadians(centerLat)).coerceAtLeast(0.2)
                val latSpan=0.004;val lonSpan=0.004/latCos
                holder.zoomWhenReady(BoundingBox(
                    centerLat+(latSpan/2.0),centerLng+(lonSpan/2.0),
                    centerLat-(latSpan/2.0),centerLng-(lonSpan/2.0)))
                holder.lastLat=centerLat;holder.lastLon=centerLng}
            else{val plat=p.lat;val plon=p.lon
                // After the first placement, the camera animates only when the last point has
                // moved.
                if(plat!=holder.lastLat||plon!=holder.lastLon){
                    holder.lastLat=plat;holder.lastLon=plon
                    holder.map.controller.animateTo(GeoPoint(
                        p.lat,p.lon))}}
        } else if(!holder.cameraPositioned){holder.cameraPositioned=true;
            var minLat=coordinates[0].lat;var maxLat=coordinates[0].lat;var minLng=coordinates[0].lon;var maxLng=coordinates[0].lon
            coordinates.forEach{p->minLat=minOf(minLat,p.lat);maxLat=maxOf(maxLat,p.lat)
                minLng=minOf(minLng,p.lon);maxLng=maxOf(maxLng,p.lon)}
            // The bounds are padded by 30% and are at least 0.0025° in each direction. A latitude
            // range of 0.01° becomes 0.013°.
            val latSpan=maxOf((maxLat-minLat)*1.3,0.0025);
            val lonSpan=maxOf((maxLng-minLng)*1.3,0.0025)
            val centerLat=(minLat+maxLat)/2.0;val centerLng=(minLng+maxLng)/2.0
            holder.zoomWhenReady(BoundingBox(
                centerLat+(latSpan/2.0),centerLng+(lonSpan/2.0),
                centerLat-(latSpan/2.0),centerLng-(lonSpan/2.0)))}
        }
        holder.map.invalidate()
    }
}
