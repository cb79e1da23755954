/*
 * Runs one suspend routine per tag, casting the untyped receiver to the type that tag expects. Tag
 * 0 runs a sync pass, tag 1 waits on a popup, tag 2 removes migrated preference keys, tags 3 and 4
 * forward a single call, and any other tag sends a text selection request.
 */
package app.sync

import android.content.SharedPreferences
import androidx.lifecycle.j0_2
import app.dispatch.CoroutineLauncher
import app.flow.SelectionRequest
import app.sync2.RunStatSync
import app.ui2.PopupState
import dbutil.DbUtil
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import offsets.ScrollOffset
import prefs.PrefsFiles
import prefs.PrefsMigration
import tasks.PendingBlock
import text.classification.PageSession
import text.classification.RunDetailSum

/**
 * Runs one of several suspend blocks, chosen by [tag], against [receiver].
 */
class AppDataSyncJob(val tag: Int, val receiver: Any?) {

    /**
     * A receiver of the wrong type for its tag fails with ClassCastException, and every tag
     * outside 0 to 4 reaches the last branch.
     */
    suspend fun invokeSuspend() = when(tag) {
        0 -> {
                val this_ = receiver as SyncManager
                // Only syncAll runs inside the transaction; the flush and table reset that follow
                // start after it returns, outside it.
                DbUtil.runInTransaction(this_.runStatSync.db) { this_.runStatSync.syncAll()
                }

                this_.pendingSync.flushPending()


                this_.tables.syncPending()
            }
            1 -> {
            val this_ = receiver as PopupState
                // The coroutine stays suspended until code holding pendingContinuation resumes it,
                // or until it is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    this_.transition.targetState.setValue(true)

                    this_.pendingContinuation = continuation
                }
            }
            2 -> {
                val this_ = receiver as PrefsMigration
                val edit = (this_.sharedPrefs.value as SharedPreferences).edit()
                // A null set clears every key; otherwise only the listed keys are removed.
                val keys = this_.keysToMigrate as MutableSet<String>?
                if (keys == null) {
                    edit.clear()
                } else {
                    keys.forEach { key ->
                        edit.remove(key);
                    }
                }
                // commit writes synchronously and returns false on failure, which becomes
                // IOException. For example, removing keys a and b from a file that holds only a
                // and b leaves it empty, so the file is deleted when context and name are set.
                if (edit.commit()) {
                    if ((this_.sharedPrefs.value as SharedPreferences).all.isEmpty()) {
                        val preferencesFile_ = this_.context
                        if (preferencesFile_ != null) {
                            val preferences_ = this_.name
                            if (preferences_ != null) {
                                PrefsFiles.delete(preferencesFile_, preferences_);
                            }
                        }
                    }
                    // Clearing the set after a successful commit leaves nothing to remove on a
                    // later run.
                    keys?.clear()
                } else {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.");
                }
            }
            3 -> {
                val this_ = receiver as PendingBlock
                this_.invoke()
            }
            4 -> {
                val this_ = receiver as RunStatSync

                this_.syncAll()

            }
            else -> {
                val this_ = receiver as RunDetailSum
                this_.prepare()
                val selection = RunDetailSum.currentSelection(this_)
                if (selection != null) {
                    val text = selection.first as String
                    val range = (selection.second as ScrollOffset).value
                    val session: PageSession? = this_.session
                    if (session != null) {
                        // An empty string or a collapsed range sends no request.
                        if (!(text.length == 0 || ScrollOffset.isCollapsed(range))) {
                            val request = SelectionRequest(range, text, null, session)
                            CoroutineLauncher.withContext(session.scopeContext, j0_2(session, request, null))
                        }
                    }
                }
                // Set on every path that reaches here, whether or not a request was sent.
                this_.done = true
            }
        }

}
