package app.flow

import android.graphics.BitmapFactory
import androidx.room.withTransaction
import app.sync2.StatGpsEntity
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import logging.Logs
import okhttp3.OkHttpClient
import okhttp3.Request
import terrain.ElevationRefiner
import terrain.ElevationTile
import terrain.TileSource
import java.io.File
import kotlin.math.asinh

private const val ZOOM = 12
private const val TILE_PIXELS = 256

/**
 * Looks up the terrain elevation of every point of the workout that has no terrain
 * elevation yet and stores the results. Returns false when there is nothing to do or
 * when any point's tile is unavailable.
 */
fun refineElevations(
    refiner: ElevationRefiner,
    workoutId: Long
): suspend CoroutineScope.() -> Boolean = refine@{
    val dao = refiner.dao
    val candidates = dao.pointsFor(workoutId)
        .filter { it.accuracy >= 0.0 && it.altitudeDem == 0.0 }
    if (candidates.isEmpty()) {
        return@refine false
    }
    val elevations = HashMap<Long, Double>(candidates.size)
    for (point: StatGpsEntity in candidates) {
        val elevation = elevationAt(refiner.tiles, point.latitude, point.longitude)
            ?: return@refine false
        elevations[point.id] = elevation
    }
    // All updates go through one transaction, so either every point gets its elevation or none
    // does.
    dao.database.withTransaction { dao.updateTerrainElevations(elevations) }
    Logger.tag("Terrain")
    Logs.debug(elevations.size)
    true
}

/**
 * Elevation (meters) at the given coordinate, bilinearly interpolated from the
 * zoom-12 Terrarium tile, or null when the tile is unavailable.
 */
private fun elevationAt(source: TileSource, latitude: Double, longitude: Double): Double? {
    // Web Mercator position in tile units at zoom 12 (4096 tiles per axis).
    val scale = 4096.0
    val tileX = (longitude + 180.0) / 360.0 * scale
    // At latitude 0 the asinh term is 0, so tileY = 4096 * 0.5 = 2048, the same as tileX at
    // longitude 0.
    val tileY = scale * ((1.0 - asinh(Math.tan(latitude * Math.PI / 180.0)) / Math.PI) / 2.0)
    val x = tileX.toInt()
    val y = tileY.toInt()
    val key = "${ZOOM}_${x}_$y"

    // The memory cache is checked before disk and network; a null from loading turns into a null
    // elevation.
    val tile = source.cache.get(key) ?: loadTile(source, key, x, y) ?: return null

    val px = (tileX - x) * TILE_PIXELS
    val py = (tileY - y) * TILE_PIXELS
    val col = px.toInt().coerceIn(0, TILE_PIXELS - 1)
    val row = py.toInt().coerceIn(0, TILE_PIXELS - 1)
    // At the last row or column the neighbour is the edge pixel itself, so interpolation never
    // reads into the adjacent tile.
    val nextCol = minOf(col + 1, TILE_PIXELS - 1)
    val nextRow = minOf(row + 1, TILE_PIXELS - 1)
    val fx = (px - col).coerceIn(0.0, 1.0)
    val fy = (py - row).coerceIn(0.0, 1.0)
    val heights = tile.heights
    val rowStart = row * TILE_PIXELS
    val nextRowStart = nextRow * TILE_PIXELS
    // The four weights always add up to 1; with fx = fy = 0.5 the result is the plain average of
    // the four heights.
    val top = heights[rowStart + nextCol] * fx * (1 - fy) + heights[rowStart + col] * (1 - fx) * (1 - fy)
    val withBottomLeft = heights[nextRowStart + col] * (1 - fx) * fy + top
    return heights[nextRowStart + nextCol] * fx * fy + withBottomLeft
}

/**
 * Reads the tile from the disk cache, downloading it first if needed, decodes it
 * into an elevation grid and keeps the grid in the memory cache.
 */
private fun loadTile(source: TileSource, key: String, x: Int, y: Int): ElevationTile? {
    val dir = File(source.context.cacheDir, "terrain").apply { mkdirs() }
    val target = File(dir, "$key.png")

    if (!target.exists()) {
        val request = Request.Builder()
            // The tile server comes from the system property terrain.url (the stand-in's address in tests).
            .url(System.getProperty("terrain.url", "https://s3.amazonaws.com/elevation-tiles-prod/terrarium/") + "$ZOOM/$x/$y.png")
            .build()
        val ok = downloadTile(source.client, request, target, x, y)
        if (!ok) return null
    }

    val bitmap = BitmapFactory.decodeFile(
        target.path,
        BitmapFactory.Options().apply { inScaled = false }
    ) ?: run {
        // Undecodable file: delete it so the next attempt downloads it again.
        target.delete()
        return null
    }
    val pixels = IntArray(TILE_PIXELS * TILE_PIXELS)
    bitmap.getPixels(pixels, 0, TILE_PIXELS, 0, 0, TILE_PIXELS, TILE_PIXELS)
    bitmap.recycle()

    // Terrarium decode: elevation = (R*256 + G + B/256) - 32768.
    val grid = FloatArray(pixels.size) { i ->
        val color = pixels[i]
        val r = (color shr 16 and 0xFF).toDouble()
        val green = (color shr 8 and 0xFF).toDouble()
        val blue = (color and 0xFF).toDouble()
        (r * 256.0 + green + blue / 256.0 - 32768.0).toFloat()
    }
    return ElevationTile(grid).also { source.cache.put(key, it) }
}

/** Downloads to a ".part" file next to [target], then renames it into place. */
private fun downloadTile(client: OkHttpClient, request: Request, target: File, x: Int, y: Int): Boolean = try {
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            Logger.tag("Terrain")
            Logs.debug(x, y, response.code)
            false
        } else {
            // The target only appears once the copy has finished, so an interrupted download is
            // never taken for a complete tile.
            val tmp = File(target.path + ".part")
            tmp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            // A failed rename returns false, and the call counts as failed.
            tmp.renameTo(target)
        }
    }
} catch (e: Exception) {
    Logger.tag("Terrain")
    Logs.debug(x, y, e.message)
    false
}
