/*
 * Skips the first onStart it receives. On every later start it calls reportFailure on the sync
 * manager with 15 and a message, then launches LoginCoroutine(1, syncManager) on that manager's
 * clock.
 */
package app.inject

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.CoroutineLauncher
import app.sync.LoginCoroutine
import net.quavilin.run.RunApp

class AppForegroundObserver(
    val app: RunApp
) : DefaultLifecycleObserver {

    // первый вызов пропускается, реагируем только на последующие
    var skipFirst = true

    override fun onStart(owner: LifecycleOwner) {
        if (skipFirst) {
            skipFirst = false
            return
        }
        app.syncManager.reportFailure(15, "приложение активно")
        val syncManager = app.syncManager
        // The sync manager is read once, before the lambda is built, so the coroutine works with
        // the manager that was current at this start.
        val login: suspend (Any?) -> Unit = { LoginCoroutine(1, syncManager).run() }
        CoroutineLauncher.launch(syncManager.clock, null, login, 3)
    }
}
