/*
 * Computes a popup position from anchor bounds and packed sizes. Each Long holds one int in its
 * upper 32 bits and another in its lower 32 bits, and the result packs left and top the same way.
 */
package app.workout

import app.support.g_2

import r3.k_2
import r3.m_2

import v3.b0_2

class MenuPositionProvider(@JvmField val menuOffsetPx: Int) : b0_2 {

    // Below the anchor, or above it when the popup would run past the window bottom
    override fun a(anchorBounds: k_2, windowSize: Long, layoutDirection: m_2, popupContentSize: Long): Long {
        var top = anchorBounds.d + menuOffsetPx
        val popupHeight = (popupContentSize and 0xffffffffL).toInt()
        if (top + popupHeight > (windowSize and 0xffffffffL).toInt()) {
            // For example, with a window of 1000, anchorBounds.d of 900, an offset of 8 and a
            // popup of 200, the sum is 1108, which exceeds 1000. top then becomes anchorBounds.b
            // minus 208, floored at 0.
            top = anchorBounds.b - menuOffsetPx - popupHeight
            if (top < 0) top = 0
        }
        val exclusiveUpperBound = (windowSize shr 32).toInt() - (popupContentSize shr 32).toInt()
        val left = g_2.l(anchorBounds.a, 0, if (exclusiveUpperBound < 0) 0 else exclusiveUpperBound)
        return (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
    }
}
