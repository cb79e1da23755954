package app.nav

import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.AchievementEntity
import app.sync2.RunRepository
import app.tasks.QueueRefreshTask
import workout.AchievementTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Holds the list of stored items, the selected index and the currently shown item. */
class PlaybackQueue(
    syncManager: WorkoutSync,
    val versionStore: SyncTables,
    achievements: AchievementTracker,
    val runRepository: RunRepository,
) : DefaultLifecycleObserver {
    /**
     * SupervisorJob stops one failed launch from cancelling the others. Main.immediate applies
     * updates at once when already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val _items = MutableStateFlow<List<AchievementEntity>>(emptyList())
    val items: StateFlow<List<AchievementEntity>> = _items.asStateFlow()

    val _index = MutableStateFlow(0)
    val index: StateFlow<Int> = _index.asStateFlow()

    val _current = MutableStateFlow<AchievementEntity?>(null)
    val currentFlow: StateFlow<AchievementEntity?> = _current.asStateFlow()

    init {
        scope.launch(block = QueueRefreshTask(achievements, this, null, 28))
        scope.launch(block = QueueRefreshTask(syncManager, this, null, 29))
        // The initial load runs alongside the two refresh tasks, and nothing orders them.
        filterItems()
    }

    /** Reloads the selected item from the database and publishes it. */
    suspend fun advance() {
        val cur = currentItem()
        // An empty list publishes null. Otherwise the item is re-read on IO instead of reusing the
        // list's copy.
        _current.value = if (cur == null) null else withContext(
            context = Dispatchers.IO,
        ) { RemoveItemAction(kind = 2, queue = this@PlaybackQueue, item = cur).run() } as AchievementEntity?
    }

    /** The item at the selected index, or the last one if the index is out of range. */
    fun currentItem(): AchievementEntity? {
        val list = _items.value
        // An index outside the list falls back to the last item, so index 5 with 3 items gives the
        // third. An empty list gives null.
        return list.getOrNull(_index.value) ?: _items.value.lastOrNull()
    }

    /** The banner's host observes the queue: coming back to the app reloads what waits to be shown. */
    override fun onStart(owner: LifecycleOwner) = filterItems()

    fun filterItems() {
        scope.launch {
            FilterItemsAction(kind = 1, queue = this@PlaybackQueue).run()
        }
    }
}
