// Stand-in for androidx.lifecycle's ReportFragment (an AAR, not served): the fragment and the activity
// callbacks that hand an activity's lifecycle events to ActivityLifecycleReporter.dispatch.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The fragment itself dispatches nothing in this stub, unlike AndroidX, whose ReportFragment
 * reports its activity's lifecycle events from its own lifecycle methods.
 */
open class ReportFragment : android.app.Fragment() {
    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_CREATE)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPostStarted(activity: Activity) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_START)
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPostResumed(activity: Activity) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_RESUME)
        override fun onActivityPrePaused(activity: Activity) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_PAUSE)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityPreStopped(activity: Activity) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_STOP)
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPreDestroyed(activity: Activity) =
            ActivityLifecycleReporter.dispatch(activity, Lifecycle.Event.ON_DESTROY)
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
