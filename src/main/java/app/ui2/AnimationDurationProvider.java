/*
 * Supplies a color on demand. Kind 0 resolves a ripple color for a RippleNode through a chain of
 * fallbacks, and any other kind returns the color field of a RippleAppearance.
 */
package app.ui2;

import app.functions.Color2;
import app.functions.ColorProducer;
import nodes.NodeUtils;

public final class AnimationDurationProvider implements ColorProducer {
   public final Object owner;
   public final int kind;

   public AnimationDurationProvider(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public long produce() {
      switch(this.kind) {
      case 0: {
         RippleNode node = (RippleNode)owner;
         long color = node.colorProvider.produce();
         // 16L is the unset value: fall back to the ripple colors, then to the default values
         if (color == 16L) {
            RippleColors rippleColors = (RippleColors)NodeUtils.currentValueOf(node, RippleColorsKt.localRippleColors);
            // If no RippleColors is provided, or it also yields 16, the color from
            // DefaultValues.values is used, and that default is returned even if it is 16 too.
            if (rippleColors != null) {
               color = rippleColors.color;
               if (color != 16L) {
                  return color;
               }
            }

            color = ((Color2)NodeUtils.currentValueOf(node, DefaultValues.values)).value;
         }

         return color;
      }
      default:
         return ((RippleAppearance)owner).color;
      }
   }
}
