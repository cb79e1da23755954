package app.wrap

import app.inject.AppDatabaseHolder
import app.service.ServiceContainer
import net.quavilin.run.RunApp

/**
 * The component supplier RunApp hands its component manager (kind 12): builds the singleton
 * component on the application's context, once, when it is first asked for.
 */
class x_2(val app: RunApp, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        12 -> AppDatabaseHolder(ServiceContainer(app))
        else -> throw AssertionError(kind)
    }
}
