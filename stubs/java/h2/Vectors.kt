// Stand-in for Compose's vector icons (obfuscated h2.f_2 ImageVector, h2.e_2 its builder, h2.g_2
// the path builder, h2.i0_2 the empty path): the stand-in shows icons as placeholder shapes, so
// paths are accepted and not kept; the icon keeps its name.
package h2

open class f_2(@JvmField val name: String)

class e_2(
    @JvmField val name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    /** build(). */
    fun b(): f_2 = androidx.compose.ui.graphics.vector.ImageVector(name)

    companion object {
        /** addPath(pathData, fill) with defaults. */
        @JvmStatic fun a(builder: e_2, pathData: Any?, fill: Any?): e_2 = builder
    }
}

/** PathBuilder: each call is accepted; a is the path data. */
class g_2 {
    @JvmField val a: List<Any> = emptyList()
    fun b(): g_2 = this
    fun c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): g_2 = this
    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): g_2 = this
    fun e(x: Float): g_2 = this
    fun f(dx: Float): g_2 = this
    fun g(x: Float, y: Float): g_2 = this
    fun h(dx: Float, dy: Float): g_2 = this
    fun i(x: Float, y: Float): g_2 = this
    fun j(x1: Float, y1: Float, x2: Float, y2: Float): g_2 = this
    fun k(dx1: Float, dy1: Float, dx2: Float, dy2: Float): g_2 = this
    fun l(y: Float): g_2 = this
    fun m(dy: Float): g_2 = this
}

object i0_2 {
    @JvmField val a: List<Any> = emptyList()
}
