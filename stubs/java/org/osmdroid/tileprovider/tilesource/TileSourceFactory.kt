// Stand-in for osmdroid's tile sources (org.osmdroid.tileprovider.tilesource): a named source only; the
// stand-in map fetches and draws no tiles.
package org.osmdroid.tileprovider.tilesource

interface ITileSource {
    fun name(): String
}

object TileSourceFactory {
    @JvmField val MAPNIK: ITileSource = object : ITileSource { override fun name() = "Mapnik" }

    /** The default source, and under its obfuscated name. */
    @JvmField val DEFAULT_TILE_SOURCE: ITileSource = MAPNIK
    @JvmField val a: ITileSource = MAPNIK
}
