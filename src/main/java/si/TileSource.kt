package si

import android.content.Context
import okhttp3.OkHttpClient

/** Terrain tiles' source: the app's context (for its cache folder) and the shared HTTP client (switching provider id 44). */
class TileSource(val context: Context, val client: OkHttpClient)
