// Stand-in for Jetpack Compose's Modifier (obfuscated u1.r_2): a list of elements that the
// stand-in renderer maps to view properties (padding, size, fill, weight, background, border, click).
package u1

interface r_2 {
    val standInElements: List<Any> get() = emptyList()

    /** Modifier.then. */
    fun then(other: r_2?): r_2 =
        if (other == null || other.standInElements.isEmpty()) this else StandInModifier(standInElements + other.standInElements)
}

/** A chain of modifier elements. */
class StandInModifier(override val standInElements: List<Any>) : r_2 {
    companion object {
        /** modifier.then(element); a null modifier counts as the empty one. */
        @JvmStatic fun with(modifier: Any?, element: Any): r_2 =
            StandInModifier(((modifier as? r_2)?.standInElements ?: emptyList()) + element)
    }
}

/** Modifier elements the renderer knows; sizes are in dp, NaN means not given. */
class StandInPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)
class StandInSize(@JvmField val width: Float, @JvmField val height: Float)
class StandInFill(@JvmField val width: Float, @JvmField val height: Float)
class StandInWeight(@JvmField val weight: Float)
class StandInBackground(@JvmField val color: Long, @JvmField val shape: Any?)
class StandInBorder(@JvmField val width: Float, @JvmField val color: Long, @JvmField val shape: Any?)
class StandInClick(@JvmField val onClick: Any?, @JvmField val onLongClick: Any? = null)
class StandInAlpha(@JvmField val alpha: Float)
class StandInScroll(@JvmField val vertical: Boolean)
class StandInAlign(@JvmField val gravity: Int)

/** The empty Modifier (Modifier companion, obfuscated u1.o_2). */
class o_2 private constructor() : r_2 {
    companion object {
        @JvmField val a = o_2()
    }
}

/** materializeModifier (obfuscated u1.a_2.c): the stand-in keeps the modifier as it is. */
object a_2 {
    @JvmStatic fun c(composer: g1.t_2, modifier: r_2?): r_2 = modifier ?: o_2.a
}
