// Stand-in for Compose UI's content draw scope (obfuscated u2.h0_2): drawing goes onto an
// android.graphics.Canvas where one is given; b() draws the content under it, here nothing.
package u2

import android.graphics.Canvas

open class h0_2(@JvmField val canvas: Canvas? = null) {
    open fun b() {}
    fun drawPath(path: b2.j_2, brush: b2.r_2) {
        canvas?.drawPath(path.path, brush.paint())
    }
}
