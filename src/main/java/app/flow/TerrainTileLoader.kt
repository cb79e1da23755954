package app.flow

import android.graphics.BitmapFactory
import androidx.room.withTransaction
import app.sync2.StatGpsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import logging.Logs
import okhttp3.OkHttpClient
import okhttp3.Request
import terrain.ElevationRefiner
import terrain.ElevationTile
import terrain.TileSource
import workout.WorkoutScreenModel
import java.io.File
import kotlin.math.asinh

/** Hands the press position to the node's press handler. */
fun pressAction(node: PressHandlerNode, position: Long): suspend CoroutineScope.() -> Unit = {
    node.onPress(this, a2.b_2(position))
}

/** Removes the workout if the repository reports it as empty, then calls [onDone]. */
fun discardWorkout(
    model: WorkoutScreenModel,
    workoutId: Long,
    onDone: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    val container = model.container
    val repository = container.repository
    val removed = withContext(repository.dispatcher) { repository.removeIfEmpty(workoutId) }
    if (removed) {
        Logger.tag("Workout")
        Logs.debug(workoutId)
        val jobs = container.jobs
        jobs.scope.launch { jobs.onWorkoutRemoved(workoutId) }
    }
    onDone()
}

/** Deletes the workout, then calls [onDone]. */
fun deleteWorkout(
    model: WorkoutScreenModel,
    workoutId: Long,
    onDone: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    model.container.repository.delete(workoutId)
    Logger.tag("Workout")
    Logs.debug(workoutId)
    onDone()
}

/** Animates the state's animatable to [target] using the owner's animation spec. */
fun animateToTarget(state: w.x0_2, owner: w.z0, target: Long): suspend CoroutineScope.() -> Unit = {
    val result = state.a.c(r3.l(target), owner.I)
    val reachedBound = result.b == x.g_2.BoundReached
}
