package app.inject

import app.dispatch.CoroutineLauncher
import app.sync.LoginCoroutine
import app.sync.SignOutWipe
import net.quavilin.run.RunApp

class SyncTriggerAction(
    val app: RunApp,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Kind 0 starts LoginCoroutine on the sync manager's clock. Any other kind starts
        // the sign-out wipe on the account wipe scope.
        when (this.kind) {
            0 -> {
                val staticId = RunApp.STATIC_ID
                val syncManager = app.syncManager
                val login: suspend (Any?) -> Unit = { LoginCoroutine(0, syncManager).run() }
                CoroutineLauncher.launch(syncManager.clock, null, login, 3)
            }
            else -> {
                val accountWipe = app.accountWipe
                CoroutineLauncher.launch(accountWipe.scope, null, SignOutWipe(accountWipe, null), 3)
            }
        }
    }
}
