// Stand-in for Compose foundation's modifiers (obfuscated z.n_2): background, border and clickable
// become the view's background and click listener; verticalScroll wraps the content in a ScrollView.
package z

import u1.StandInBackground
import u1.StandInBorder
import u1.StandInClick
import u1.StandInModifier
import u1.StandInScroll

/** BorderStroke (obfuscated z.u_2) and its stand-in, BorderStroke(width, color). */
open class u_2
class StandInBorderStroke(@JvmField val width: Float, @JvmField val color: Long) : u_2()

/** ScrollState: the stand-in's ScrollView keeps the position itself. */
class StandInScrollState

object n_2 {
    /** Modifier.background(color, shape). */
    @JvmStatic fun f(modifier: u1.r_2?, color: Long, shape: Any?): u1.r_2 = StandInModifier.with(modifier, StandInBackground(color, shape))

    /** Modifier.background(brush, shape) with defaults: the brush's first colour. */
    @JvmStatic fun e(modifier: u1.r_2?, brush: Any?, shape: Any?, mask: Int): u1.r_2 =
        StandInModifier.with(modifier, StandInBackground((brush as? g1.StandInBrush)?.firstColor ?: g1.StandInColors.UNSPECIFIED, shape))

    /** Modifier.border(width, color, shape). */
    @JvmStatic fun g(modifier: u1.r_2?, width: Float, color: Long, shape: Any?): u1.r_2 =
        StandInModifier.with(modifier, StandInBorder(width, color, shape))

    /** BorderStroke(width, color). */
    @JvmStatic fun a(width: Float, color: Long): StandInBorderStroke = StandInBorderStroke(width, color)

    /** Modifier.clickable(onClick) with defaults. */
    @JvmStatic fun k(mask: Int, interactionSource: Any?, modifier: u1.r_2?, onClick: Any?, enabled: Boolean): u1.r_2 =
        if ((mask and 8) == 0 && !enabled) modifier ?: u1.o_2.a else StandInModifier.with(modifier, StandInClick(onClick))

    /** rememberScrollState(). */
    @JvmStatic fun q(composer: g1.t_2): StandInScrollState {
        var state = composer.Q()
        if (state === g1.o_2.a) {
            state = StandInScrollState()
            composer.m0(state)
        }
        return state as StandInScrollState
    }

    /** Modifier.verticalScroll(state, enabled). */
    @JvmStatic fun r(modifier: u1.r_2?, state: Any?, enabled: Boolean): u1.r_2 = StandInModifier.with(modifier, StandInScroll(true))
}
