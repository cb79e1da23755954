// Stand-in for Compose foundation's padding and spacer functions (obfuscated f0.d_2): padding
// modifiers become view padding, PaddingValues keep their four sides, Spacer is an empty view.
// A set bit of a call's mask leaves that argument at its default (0 dp).
package f0

import u1.StandInModifier
import u1.StandInPadding

/** PaddingValues (obfuscated f0.p1_2): four sides in dp. */
open class p1_2(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

object d_2 {
    private fun arg(value: Float, mask: Int, bit: Int) = if ((mask and (1 shl bit)) != 0) 0f else value

    /** Modifier.padding(horizontal, vertical) with defaults. */
    @JvmStatic fun A(modifier: u1.r_2?, horizontal: Float, vertical: Float, mask: Int): u1.r_2 {
        val h = arg(horizontal, mask, 0); val v = arg(vertical, mask, 1)
        return StandInModifier.with(modifier, StandInPadding(h, v, h, v))
    }

    /** Modifier.padding(start, top, end, bottom) with defaults. */
    @JvmStatic fun C(modifier: u1.r_2?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): u1.r_2 =
        StandInModifier.with(modifier, StandInPadding(arg(start, mask, 0), arg(top, mask, 1), arg(end, mask, 2), arg(bottom, mask, 3)))

    /** Modifier.height(IntrinsicSize.Min): the stand-in measures no intrinsic sizes, so the modifier stays. */
    @JvmStatic fun r(modifier: u1.r_2): u1.r_2 = modifier

    /** Modifier.padding(all). */
    @JvmStatic fun z(modifier: u1.r_2?, horizontal: Float, vertical: Float): u1.r_2 = A(modifier, horizontal, vertical, 0)
    @JvmStatic fun y(modifier: u1.r_2?, all: Float): u1.r_2 = StandInModifier.with(modifier, StandInPadding(all, all, all, all))

    /** Modifier.padding(paddingValues). */
    @JvmStatic fun x(modifier: u1.r_2?, padding: p1_2): u1.r_2 =
        StandInModifier.with(modifier, StandInPadding(padding.start, padding.top, padding.end, padding.bottom))

    /** PaddingValues(horizontal, vertical) with defaults. */
    @JvmStatic fun d(horizontal: Float, vertical: Float, mask: Int): p1_2 {
        val h = arg(horizontal, mask, 0); val v = arg(vertical, mask, 1)
        return p1_2(h, v, h, v)
    }

    /** Spacer(modifier). */
    @JvmStatic fun g(composer: g1.t_2, modifier: u1.r_2?) {
        val node = g1.StandInNode(g1.StandInNode.Kind.SPACER)
        node.modifier = modifier
        composer.emit(node)
    }
}
