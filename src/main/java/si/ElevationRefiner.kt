package si

import app.flow.refineElevations
import app.sync2.RunRepository
import app.sync2.StatGpsEntity
import kotlinx.coroutines.coroutineScope
import persistence.Checks
import workout.RunStoreQuery

/**
 * Gives a finished run's track points their terrain elevation (altitudeDem) from terrain tiles;
 * refine reports whether points were updated.
 */
class ElevationRefiner(repository: RunRepository, val tiles: TileSource) {
    val dao = TerrainPoints(repository)

    suspend fun refine(workoutId: Long): Boolean = coroutineScope { refineElevations(this@ElevationRefiner, workoutId)(this) }
}

/** The run tables' track points as the elevation refiner reads and updates them. */
class TerrainPoints(private val repository: RunRepository) {
    val database get() = repository.database

    @Suppress("UNCHECKED_CAST")
    suspend fun pointsFor(workoutId: Long): List<StatGpsEntity> =
        Checks.execute(repository.database, RunStoreQuery(0, workoutId), true, false) as List<StatGpsEntity>

    suspend fun updateTerrainElevations(elevations: Map<Long, Double>) = repository.updateStatValues(HashMap(elevations))
}
