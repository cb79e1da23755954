// Stand-in for Hilt's ApplicationContextModule under a renamed name: hands the application context to
// the singleton component's bindings.
package app.service

import android.content.Context

class ServiceContainer(@JvmField val context: Context)
