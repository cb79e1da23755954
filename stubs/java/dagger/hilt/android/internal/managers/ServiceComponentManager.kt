// Stand-in for Hilt's ServiceComponentManager (hilt-android is an AAR, not served): makes a service's
// component once, through the application's component (the app must be a GeneratedComponentManager
// whose component is a ServiceComponentBuilderEntryPoint), as Hilt's generated code expects.
package dagger.hilt.android.internal.managers

import android.app.Service
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponentManager

class ServiceComponentManager(private val service: Service) : GeneratedComponentManager<Any> {
    private var component: Any? = null

    interface ServiceComponentBuilderEntryPoint {
        fun serviceComponentBuilder(): ServiceComponentBuilder
    }

    override fun generatedComponent(): Any = synchronized(this) {
        component ?: createComponent().also { component = it }
    }

    private fun createComponent(): Any {
        val application = service.application
        check(application is GeneratedComponentManager<*>) {
            "Hilt service must be attached to an @HiltAndroidApp Application. Found: ${application.javaClass}"
        }
        return EntryPoints.get(application, ServiceComponentBuilderEntryPoint::class.java)
            .serviceComponentBuilder().service(service).build()
    }
}
