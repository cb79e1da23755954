package terrain

/** The terrain pieces under the names app/flow/TerrainTileLoader gives them. */
typealias ElevationRefiner = si.ElevationRefiner
typealias ElevationTile = si.ElevationTile
typealias TileSource = si.TileSource
