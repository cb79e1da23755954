/*
 * Forwards lifecycle events from a framework Activity to its LifecycleRegistry. It also attaches a
 * ReportFragment to the activity, and on API 29 and above it registers lifecycle callbacks as
 * well.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.FragmentManager
import android.os.Build

object ActivityLifecycleReporter {
    private const val REPORT_FRAGMENT_TAG: String = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"

    @JvmStatic
    fun dispatch(activity: Activity, event: Lifecycle.Event) {
        // Activities that are not LifecycleOwners, or whose lifecycle is not a LifecycleRegistry,
        // are ignored.
        if (activity is LifecycleOwner) {
            val lifecycle = activity.lifecycle
            if (lifecycle is LifecycleRegistry) {
                lifecycle.handleLifecycleEvent(event)
            }
        }
    }

    @JvmStatic
    fun injectReportFragment(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
        }
        val fragmentManager: FragmentManager = activity.fragmentManager
        // The tag lookup stops a repeated call from adding a second fragment, and
        // executePendingTransactions applies the add before this method returns.
        if (fragmentManager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            fragmentManager.beginTransaction()
                .add(ReportFragment(), REPORT_FRAGMENT_TAG)
                .commit()
            fragmentManager.executePendingTransactions()
        }
    }
}
