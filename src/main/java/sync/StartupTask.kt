package sync

import chat.ChatConfigurator
import kotlinx.coroutines.flow.drop
import localization.LocaleManager
import settings.SettingsStore

/**
 * The collectors RunApp launches at start: kind 25 follows the saved language and applies each new
 * choice to the texts; kind 24 follows the language and theme settings and sets the chat up again.
 * The first value of each flow is the one RunApp has already applied, so it is skipped.
 */
class StartupTask(private val owner: Any, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            25 -> (owner as SettingsStore).languageFlow.drop(1).collect { code ->
                val supported = LocaleManager.languages.any { it.code == code }
                LocaleManager.applyLanguage(if (supported) code else LocaleManager.systemLanguage(), supported)
            }
            24 -> {
                val chat = owner as ChatConfigurator
                kotlinx.coroutines.flow.combine(chat.settings.languageFlow, chat.settings.themeModeFlow) { a, b -> a to b }
                    .drop(1).collect { chat.configure() }
            }
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
