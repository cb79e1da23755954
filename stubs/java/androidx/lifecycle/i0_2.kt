// Stand-in for androidx.lifecycle's ProcessLifecycleOwner under its obfuscated name: i is the one
// instance and f its lifecycle (a served LifecycleRegistry). It is created with the application's
// first use of it, follows the started and resumed activities of the process, and, as the library
// does, reports pause and stop a little after the last activity goes, so a configuration change
// does not count as leaving the app.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class i0_2 private constructor() : u_2 {
    @JvmField
    val f = w_2(this)

    override val lifecycle: Lifecycle get() = f

    private var started = 0
    private var resumed = 0
    private var pauseSent = true
    private var stopSent = true
    private val handler = Handler(Looper.getMainLooper())
    private val delayedReport = Runnable {
        if (resumed == 0) {
            pauseSent = true
            f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (started == 0 && pauseSent) {
            stopSent = true
            f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    private fun attach(app: Application) {
        f.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                started++
                if (started == 1 && stopSent) {
                    f.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    stopSent = false
                }
            }

            override fun onActivityResumed(activity: Activity) {
                resumed++
                if (resumed == 1) {
                    if (pauseSent) {
                        f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        pauseSent = false
                    } else {
                        handler.removeCallbacks(delayedReport)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                resumed--
                if (resumed == 0) handler.postDelayed(delayedReport, TIMEOUT_MS)
            }

            override fun onActivityStopped(activity: Activity) {
                started--
                if (started == 0 && pauseSent) {
                    f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    stopSent = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private const val TIMEOUT_MS = 700L

        private var owner: i0_2? = null
        private var ownerApp: Application? = null

        /** The process's owner, attached to the running application on first use (a new application, a new owner). */
        @JvmStatic
        val i: i0_2
            get() {
                val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Application
                if (ownerApp !== app) {
                    owner = i0_2().also { it.attach(app) }
                    ownerApp = app
                }
                return owner!!
            }
    }
}
