package app.ui2

import app.inject.AppDatabaseHolder
import app.inject.ServiceFactory
import providers.CachedProviders
import providers.ValueProvider

/** The singleton component's helpers: its scoped providers and the retained lifecycle's check. */
object IndexMessages {
    /** The scoped provider of binding [id]: the switching provider, asked once, its value kept. */
    @JvmStatic
    fun provider(holder: AppDatabaseHolder, id: Int): ValueProvider =
        CachedProviders.of(ServiceFactory<Any>(holder, id)::get)

    /** The error for a retained lifecycle cleared while it still holds listeners. */
    @JvmStatic
    fun nextElementError(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Retained lifecycle cleared while still holding " + iterator.next())
}
