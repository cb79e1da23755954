/*
 * Runs one of several suspend bodies picked by caseIndex, each casting the untyped arg0 to arg2
 * (and, for cases 7 and 9, the receiver) to the types it needs. Cases 0 and 1 fetch achievement
 * data on the IO dispatcher, wait for the view model's sync job, then publish the result into its
 * state. The other cases save a statistic, run callbacks around an action, collect flows or
 * snapshot flows, drain an apply-notification channel or emit an interaction. Nothing is shared
 * between cases except the fields set at construction.
 */
package app.stats

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import app.store.RunStatisticStore
import app.sync2.RunStatisticEntity
import app.ui2.x3_2
import app.run.db.t2_2
import app.run.db.u2_2
import app.run.db.w2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Several suspend bodies merged into one class.
 * The caseIndex selects which body runs; [run] takes the receiver that
 * cases 7 and 9 work on.
 */
class AchievementSyncLambda(
    private val caseIndex: Int,
    private var arg0: Any?,
    private var arg1: Any?,
    private var arg2: Any?,
) {
    /**
     * A mismatch between caseIndex and the argument types fails with ClassCastException at the
     * cast; any index other than 0 to 10 falls to the else branch.
     */
    suspend fun run(receiver: Any?): Any? = when (caseIndex) {
        0 -> runSyncAchievements()
        1 -> runLoadAchievements()
        2 -> runBuildSummary()
        3 -> runAwaitInto()
        4 -> runWithCallbacks()
        5 -> runCollectInto()
        6 -> runApplySnapshots()
        7 -> runProduceFromSnapshots(receiver)
        8 -> runObserveAndResume()
        9 -> runCollectSnapshots(receiver)
        10 -> runEmitAndDispose(arg1 as d0.k_2)
        else -> runEmitAndDispose(arg1 as d0.h_2)
    }

    private suspend fun runSyncAchievements(): Any? {
        val vm = arg2 as HistoryViewModel
        val settings = vm.settingsStore
        val sync = vm.ensureSyncJob()
        val achievements = vm.achievements
        // The fetch runs while the sync job may still be active; join makes the state update wait
        // until that job finishes.
        val feed = withContext(Dispatchers.IO) { achievements.feed() }
        sync.join()
        val ids = feed.items.map { it.achievementId }
        val prefs = settings.prefs
        // The current ids are only stored when nothing was stored yet.
        if (!prefs.contains("ach_seen_ids")) {
            // Ids are stored as strings, for example [3, 7] becomes {"3", "7"}; apply updates the
            // in-memory prefs at once, so the read below sees them.
            prefs.edit().putStringSet("ach_seen_ids", ids.mapTo(HashSet()) { it.toString() }).apply()
        }
        // Stored ids are read back with toLongOrNull, so {"3", "7"} becomes {3, 7} and any entry
        // that does not parse is dropped.
        vm.state.update {
            it.copy(
                achievements = feed.items,
                latestAchievementId = feed.latestId,
                latestAchievementTitle = feed.latestTitle,
                seenAchievementIds = (settings.prefs.getStringSet("ach_seen_ids", emptySet()) ?: emptySet())
                    .mapNotNullTo(HashSet()) { id -> id.toLongOrNull() },
                achievementsLoaded = true,
            )
        }
        return Unit
    }

    private suspend fun runLoadAchievements(): Any? {
        val vm = arg2 as HistoryViewModel
        val sync = vm.ensureSyncJob()
        val achievements = vm.achievements
        val overview = withContext(Dispatchers.IO) { achievements.overview() }
        // The overview is published only after the sync job completes, as in case 0.
        sync.join()
        vm.state.update {
            it.copy(runTotals = overview.runTotals, runStats = overview.runStats, overviewLoaded = true)
        }
        return Unit
    }

    private suspend fun runBuildSummary(): Any? {
        val onDone = arg0 as () -> Unit
        val store = arg1 as RunStatisticStore
        val entity = arg2 as RunStatisticEntity
        // onDone runs only after save returns on IO, and it runs back on the caller's context.
        withContext(Dispatchers.IO) { store.save(entity) }
        onDone()
        return Unit
    }

    private suspend fun runAwaitInto(): Any? {
        // The result is stored in the shared reference so the code holding it can read it after
        // this body finishes.
        val holder = arg1 as Ref.ObjectRef<Any?>
        holder.element = (arg2 as r6.j_2).a()
        return Unit
    }

    private suspend fun runWithCallbacks(): Any? {
        val node = arg1 as t0.j_2
        val action = arg2 as u0.e_2
        // K runs before the action; the finally makes L run even if the action throws or the
        // coroutine is cancelled.
        try {
            node.K?.invoke()
            action.a(node)
        } finally {
            node.L?.invoke()
        }
        return Unit
    }

    private suspend fun runCollectInto(): Any? {
        val context = arg0 as CoroutineContext
        val flow = arg1 as Flow<Any?>
        val state = arg2 as g1.p1_2
        // With no extra context the flow is collected in place; otherwise collection moves into
        // the given context.
        if (context == EmptyCoroutineContext) {
            flow.collect(t2_2(state, 2))
        } else {
            withContext(context, u2_2(flow, state, null, 1))
        }
        return Unit
    }

    private suspend fun runApplySnapshots(): Any? {
        val channel = arg2 as Channel<Unit>
        // The loop ends only when the channel is closed; each element clears the flag before
        // sending apply notifications.
        channel.consumeEach {
            v2.m1_2.b.set(false)
            Snapshot.sendApplyNotifications()
        }
        return Unit
    }

    private suspend fun runProduceFromSnapshots(receiver: Any?): Any? {
        val state = arg1 as x.q1_2
        val target = arg2 as g1.z0
        val scope = receiver as g1.p1_2
        // snapshotFlow emits again whenever the state it reads changes, so this collect suspends
        // until cancelled.
        snapshotFlow(d3.b_2(state, 17)).collect(dj.b0_2(scope, state, target, 6))
        return Unit
    }

    private suspend fun runObserveAndResume(): Any? {
        val node = arg2 as x.y0_2
        ((x.t1_2.b as Lazy<*>).value as s1.t_2).d(node, x.t1_2.a, node.g)
        // Under the lock, d records the current value and any waiting continuation is resumed
        // once, then cleared so it is not resumed twice.
        node.j.withLock {
            node.d = node.b.value
            node.i?.resumeWith(Result.success(node.b.value))
            node.i = null
        }
        return Unit
    }

    private suspend fun runCollectSnapshots(receiver: Any?): Any? {
        val state = arg1 as w2
        val target = arg2 as x.c_2
        val scope = receiver as CoroutineScope
        snapshotFlow(x3_2(state, 7)).collect(bj.d0_2(16, target, scope))
        return Unit
    }

    private suspend fun runEmitAndDispose(interaction: Interaction): Any? {
        val source = arg0 as MutableInteractionSource
        val handle = arg2 as DisposableHandle?
        source.emit(interaction)
        // The handle is disposed only after emit returns; a null handle is skipped.
        handle?.dispose()
        return Unit
    }
}
