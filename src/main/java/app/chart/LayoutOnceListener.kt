/*
 * Runs work after layout in one of two modes picked by the constructor, keeping its inputs in
 * untyped fields that onLayoutChange casts back according to mode.
 */
package app.chart

import android.view.View
import app.view.ViewLayoutCallback
import org.osmdroid.util.BoundingBox

/**
 * Mode 0 zooms the holder's map once it has a size; mode 1 hands a visible view to a callback.
 */
class LayoutOnceListener : View.OnLayoutChangeListener {
    private val mode: Int
    private val target: Any?
    private val lambda: Any?

    constructor(holder: MapHolder, box: BoundingBox) {
        this.mode = 0
        this.target = holder
        this.lambda = box
    }

    constructor(lambdaValue: ViewLayoutCallback, view: View) {
        this.mode = 1
        this.lambda = lambdaValue
        this.target = view
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (mode == 0) {
            // A zero-sized pass keeps the listener attached so a later pass can zoom; once it
            // zooms it removes itself, so the zoom happens only once.
            if (v.width == 0 || v.height == 0) return

            v.removeOnLayoutChangeListener(this)
            (target as MapHolder).map.zoomToBoundingBox(lambda as BoundingBox, false)
        } else {
            // Mode 1 never removes itself and checks its stored view, not v, calling back on every
            // pass where that view is visible.
            val iv = target as View
            if (iv.visibility == View.VISIBLE) {
                (lambda as ViewLayoutCallback).onViewLaidOut(iv)
            }
        }
    }
}
