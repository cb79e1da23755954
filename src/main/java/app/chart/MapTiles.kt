package app.chart

/** The maps' tile sources beside the default street tiles: the alternative is the satellite imagery. */
object MapTiles {
    val altSource: TileSource = TileSource.ESRI_WORLD_IMAGERY
}
