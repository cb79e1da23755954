package app.view

import android.view.View

/** Told each time a watched view is laid out while visible (LayoutOnceListener mode 1). */
fun interface ViewLayoutCallback {
    fun onViewLaidOut(view: View)
}
