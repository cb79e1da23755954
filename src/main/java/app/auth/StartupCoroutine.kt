package app.auth

import app.callbacks.MultiCallback
import app.sync2.SyncQueryFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import settings.AccentColor
import settings.ThemeMode

/**
 * Long-running collectors for [AuthController]: kind 0 follows the accent,
 * theme and language settings, any other kind follows the stored profile.
 */
class StartupCoroutine(private val owner: AuthController, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The form RunApp launches it in (as auth.AuthTask): owner, no continuation yet, kind. */
    constructor(owner: AuthController, completion: Any?, kind: Int) : this(owner, kind)

    /**
     * Both branches suspend in collect for as long as their flows keep emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val settings = owner.settings
                val accentColorFlow = settings.accentColorFlow
                val themeModeFlow = settings.themeModeFlow
                val languageFlow = settings.languageFlow

                val transform = CoroutineStep(4, null, 0) as suspend (AccentColor, ThemeMode, String) -> Any?
                // combine waits until all three flows have emitted, then re-emits on any change,
                // pairing it with the latest values of the other two.
                combine(accentColorFlow, themeModeFlow, languageFlow, transform)
                    .collect(MultiCallback(11, kotlin.jvm.internal.w_2(), StateUpdater(owner, 0)))
            }
            else -> {
                val flow = q7.a_2.s(
                    owner.clientInfo.context, arrayOf("profile"),
                    SyncQueryFunction(2)
                )
                // Each profile emission goes to StateUpdater kind 1.
                flow.collect(StateUpdater(owner, 1))
            }
        }
    }
}
