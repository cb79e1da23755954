// Stand-in for Compose foundation's size modifiers (obfuscated ui.layout.c2_2, also f0.c2_2): sizes
// in dp become the view's layout params; fills become MATCH_PARENT.
package ui.layout;

import u1.StandInFill;
import u1.StandInModifier;
import u1.StandInSize;

public class c2_2 {
    /** Modifier.fillMaxSize(). */
    public static final u1.r_2 c = new StandInModifier(java.util.Collections.singletonList(new StandInFill(1f, 1f)));

    /** Modifier.fillMaxWidth(fraction). */
    public static u1.r_2 e(u1.r_2 modifier, float fraction) {
        return StandInModifier.with(modifier, new StandInFill(fraction, Float.NaN));
    }

    /** Modifier.height(dp). */
    public static u1.r_2 g(u1.r_2 modifier, float height) {
        return StandInModifier.with(modifier, new StandInSize(Float.NaN, height));
    }

    /** Modifier.size(dp). */
    public static u1.r_2 k(u1.r_2 modifier, float size) {
        return StandInModifier.with(modifier, new StandInSize(size, size));
    }

    /** Modifier.size(width, height). */
    public static u1.r_2 l(u1.r_2 modifier, float width, float height) {
        return StandInModifier.with(modifier, new StandInSize(width, height));
    }

    /** Modifier.width(dp). */
    public static u1.r_2 o(u1.r_2 modifier, float width) {
        return StandInModifier.with(modifier, new StandInSize(width, Float.NaN));
    }
}
