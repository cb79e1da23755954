/*
 * Runs one of several suspending operations, chosen by the integer kind, on an untyped target and
 * argument. Each branch casts target or args to the type it expects, so a mismatched pairing fails
 * with a ClassCastException. The branches cover scheduling a task, reading a data source's state,
 * forwarding to run sync and repository helpers, showing an action mode until it ends, publishing
 * a callback while awaiting its result, and running a block in a database connection. The
 * secondary constructors fix kind 1 and kind 10; other kinds need the primary constructor.
 */
package app.ui3

import android.os.Looper
import androidx.lifecycle.f0_2
import app.actions.PostedAction
import app.db.Database
import app.dbtask.DatabaseTask
import app.menu.Callback
import app.menu.Callback2
import app.menu.Holder
import app.store.DataSource
import app.store.ReadFailure
import app.store.StoreState
import app.sync2.RunAchievementEntity
import app.sync2.RunIdSync
import app.sync2.RunMyWorkoutEntity
import app.sync2.RunRepository
import app.sync2.RunStatSync
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.tasks.Task
import app.toolbar.ActionModeCallback
import app.toolbar.OpenHook2
import app.toolbar.SuspendChannel
import app.toolbar.SuspendScope
import app.toolbar.ViewHolderState
import java.util.HashMap

class SuspendTask(
    private var target: Any?,
    private val args: Any?,
    private val kind: Int
) {
    /**
     * Kind 1 leaves target null, because that branch reads only args.
     */
    constructor(source: DataSource) : this(null, source, 1)

    /**
     * No branch matches 10, so this kind reaches the else branch, which runs the block through the
     * database.
     */
    constructor(database: Database, block: suspend () -> Any?) : this(database, block, 10)

    suspend operator fun invoke(): Any? {
        when (kind) {
            // Wraps the function in args and the continuation in target in a Task, hands it to
            // TaskRunner, and returns Unit once execute returns.
            0 -> {
                val source = target as SyncContinuation2
                val value = Int2(source, 3)
                val task = Task(args as Function2<*, *, *>, source, null, 13)
                TaskRunner.execute(value, task)
                return Unit
            }
            1 -> {
                val source = args as DataSource
                // A failed read is reported together with the current version.
                val state = try {
                    DataSource.readState(source, true) as StoreState
                } catch (e: Throwable) {
                    ReadFailure(source.versionSource().version(), e)
                }
                // The flag paired with the state or failure is true in both outcomes.
                return Pair(state, true)
            }
            2 -> {
                val sync = target as RunIdSync
                val ids = args as List<*>
                RunIdSync._syncIdList(sync, ids)
                return Unit
            }
            3 -> {
                val repository = target as RunRepository
                val entity = args as RunStatisticEntity
                // Of the repository kinds 3 to 6, this is the only one that returns the helper's
                // result instead of Unit.
                return RunRepository._findLatestRunId(repository, entity)
            }
            4 -> {
                val repository = target as RunRepository
                val entity = args as RunStatisticDetailEntity
                RunRepository._saveDateRange(repository, entity)
                return Unit
            }
            5 -> {
                val repository = target as RunRepository
                val entity = args as RunMyWorkoutEntity
                RunRepository._saveRecord(repository, entity)
                return Unit
            }
            6 -> {
                val repository = target as RunRepository
                val entity = args as RunAchievementEntity
                RunRepository._saveNamedRecord(repository, entity)
                return Unit
            }
            7 -> {
                val sync = target as RunStatSync
                val values = args as HashMap<*, *>
                RunStatSync.updateStatValues(sync, values)
                return Unit
            }
            8 -> {
                val state = target as ViewHolderState
                val service = state.service
                val view = state.view
                val channel = SuspendChannel()
                val callback = args as Callback
                // The two hooks differ only in their last argument; the state's block may return a
                // replacement scope, and a null result keeps this one.
                var scope = SuspendScope(channel, OpenHook2(state, callback, 0), OpenHook2(state, callback, 1), view)
                val block = state.block
                if (block != null) {
                    val replaced = block.invoke(scope) as SuspendScope?
                    if (replaced != null) {
                        scope = replaced
                    }
                }
                // Off the view's looper the action mode is started by a posted runnable.
                if (Looper.myLooper() !== view.handler?.looper) {
                    // The posted action is created once and cached on the state, so later calls
                    // reuse it and removeCallbacks can find it.
                    val poster = state.poster ?: PostedAction(state, scope, channel, 4).also { state.poster = it }
                    view.post(poster)
                } else {
                    // 1 is the floating action mode type
                    val actionMode = view.startActionMode(ActionModeCallback(scope), 1) ?: return Unit
                    state.mode = actionMode
                }
                try {
                    // Suspends until the channel's deferred completes; the finally block also runs
                    // on cancellation or failure.
                    channel.deferred.await()
                } finally {
                    service.reset()
                    if (Looper.myLooper() !== view.handler?.looper) {
                        // Like the posted action, the cleanup runnable is cached on the state
                        // after its first use.
                        val cleanup = state.cleanup ?: f0_2(state, 11).also { state.cleanup = it }
                        view.post(cleanup)
                    } else {
                        val actionMode = state.mode
                        if (actionMode != null) {
                            actionMode.finish()
                        }
                    }
                    // Drops a still-pending start so an action mode is not started after this
                    // cleanup.
                    state.poster?.let { view.removeCallbacks(it) }
                    state.mode = null
                }
                return Unit
            }
            9 -> {
                val callback = args as Callback2
                val current = (target as Holder).value
                try {
                    // The holder exposes the callback only while its result is awaited and is
                    // reset to null even if the await throws.
                    current.setValue(callback)
                    callback.result.await()
                } finally {
                    current.setValue(null)
                }
                return Unit
            }
            else -> {
                val database = target as Database
                return database.withConnection(false, DatabaseTask(database, null, args as suspend () -> Any?, 0))
            }
        }
    }
}
