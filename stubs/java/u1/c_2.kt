// Stand-in for Jetpack Compose's Alignment constants (obfuscated u1.c_2 with the types u1.j_2 for
// two axes, u1.h_2 horizontal, u1.i_2 vertical): each is an Android Gravity value.
package u1

import android.view.Gravity

open class StandInAlignment(@JvmField val gravity: Int)
open class j_2(gravity: Int) : StandInAlignment(gravity)
open class h_2(gravity: Int) : StandInAlignment(gravity)
open class i_2(gravity: Int) : StandInAlignment(gravity)

object c_2 {
    @JvmField val a = j_2(Gravity.TOP or Gravity.START)
    @JvmField val b = j_2(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    @JvmField val c = j_2(Gravity.TOP or Gravity.END)
    @JvmField val d = j_2(Gravity.CENTER_VERTICAL or Gravity.START)
    @JvmField val e = j_2(Gravity.CENTER)
    @JvmField val f = j_2(Gravity.CENTER_VERTICAL or Gravity.END)
    @JvmField val g = j_2(Gravity.BOTTOM or Gravity.START)
    @JvmField val h = j_2(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    @JvmField val i = j_2(Gravity.BOTTOM or Gravity.END)
    @JvmField val j = i_2(Gravity.TOP)
    @JvmField val D = i_2(Gravity.CENTER_VERTICAL)
    @JvmField val E = i_2(Gravity.BOTTOM)
    @JvmField val F = h_2(Gravity.START)
    @JvmField val G = h_2(Gravity.CENTER_HORIZONTAL)
    @JvmField val H = h_2(Gravity.END)
}
