package si

import android.content.Context
import android.util.LruCache
import okhttp3.OkHttpClient

/**
 * Where terrain tiles come from: the app's HTTP client, the context's cache folder and the decoded
 * tiles kept in memory (the last 16).
 */
class TileSource(val context: Context, val client: OkHttpClient) {
    val cache = LruCache<String, ElevationTile>(16)
}

/** A decoded terrain tile: 256 × 256 heights in metres, row by row. */
class ElevationTile(val heights: FloatArray)
