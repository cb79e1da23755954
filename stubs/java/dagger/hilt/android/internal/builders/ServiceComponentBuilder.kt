// Stand-in for Hilt's ServiceComponentBuilder (hilt-android is an AAR, not served): the app's singleton
// component hands one out to make the component of one service.
package dagger.hilt.android.internal.builders

import android.app.Service

interface ServiceComponentBuilder {
    fun service(service: Service): ServiceComponentBuilder

    fun build(): Any
}
