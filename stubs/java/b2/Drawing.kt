// Stand-ins for Compose graphics' Path (obfuscated b2.j_2, an android.graphics.Path), Brush (b2.r_2, its
// colour) and an outline made of a path (b2.i0_2, its path f).
package b2

import android.graphics.Paint

open class j_2 {
    @JvmField val path = android.graphics.Path()
}

open class r_2(@JvmField val color: Int = 0xFF000000.toInt()) {
    fun paint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }
}

class i0_2(@JvmField val f: j_2)
