// Stand-in for Compose foundation's size modifiers (obfuscated ui.layout.c2_2): sizes in dp become
// the view's layout params; fills become MATCH_PARENT.
package ui.layout

import u1.StandInFill
import u1.StandInModifier
import u1.StandInSize

object c2_2 {
    /** Modifier.fillMaxSize(). */
    @JvmField val c: u1.r_2 = StandInModifier(listOf(StandInFill(1f, 1f)))

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic fun e(modifier: u1.r_2?, fraction: Float): u1.r_2 = StandInModifier.with(modifier, StandInFill(fraction, Float.NaN))

    /** Modifier.height(dp). */
    @JvmStatic fun g(modifier: u1.r_2?, height: Float): u1.r_2 = StandInModifier.with(modifier, StandInSize(Float.NaN, height))

    /** Modifier.size(dp). */
    @JvmStatic fun k(modifier: u1.r_2?, size: Float): u1.r_2 = StandInModifier.with(modifier, StandInSize(size, size))

    /** Modifier.size(width, height). */
    @JvmStatic fun l(modifier: u1.r_2?, width: Float, height: Float): u1.r_2 = StandInModifier.with(modifier, StandInSize(width, height))

    /** Modifier.width(dp). */
    @JvmStatic fun o(modifier: u1.r_2?, width: Float): u1.r_2 = StandInModifier.with(modifier, StandInSize(width, Float.NaN))
}
