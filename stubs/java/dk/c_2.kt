// Stand-in for osmdroid's OnlineTileSourceBase under its obfuscated name: a named online tile source whose
// d(tileIndex) gives a tile's URL and a() the base URL. The stand-in map fetches no tiles.
package dk

import org.osmdroid.tileprovider.tilesource.ITileSource

abstract class c_2(
    private val name: String,
    val minZoom: Int,
    val maxZoom: Int,
    val tileSize: Int,
    val extension: String,
    private val baseUrls: Array<String>,
    val copyright: String,
) : ITileSource {
    override fun name(): String = name

    /** The base URL. */
    fun a(): String = baseUrls[0]

    /** The URL of the tile at [tileIndex] (osmdroid's MapTileIndex). */
    abstract fun d(tileIndex: Long): String
}
