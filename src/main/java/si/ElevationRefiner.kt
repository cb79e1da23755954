package si

import app.sync2.RunRepository

/** Refines a run's elevations from terrain tiles: the stats DAO and the tile source it is built with (switching provider id 43). */
class ElevationRefiner(val dao: RunRepository, val tiles: TileSource)
