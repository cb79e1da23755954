/*
 * Captures the arguments of a surface call and replays them as a (composer, changed) callback.
 * When the composer asks it to run, it calls SessionPrefs.surface with the captured modifier,
 * colors, state, shape, brush, color, elevation, border width, border and content. When it does
 * not, it skips the group.
 */
package app.ui2;

import animation.AnimationState;
import app.functions.GraphicsShape;
import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ErrorHandler;
import callbacks.Function2;
import composable.ComposableLambda;
import foundation.BorderStyle;
import foundation.ShapeStyle;
import modifiers.Modifier2;

public final class SurfaceLambda implements Function2 {
   public final Modifier2 modifier;
   public final long color;
   public final ShapeStyle shape;
   public final AnimationState colors;
   public final float elevation;
   public final float borderWidth;
   public final BorderStyle border;
   public final ComposableLambda content;
   public final GraphicsShape brush;
   public final ErrorHandler state;

   public SurfaceLambda(Modifier2 modifier, AnimationState colors, ErrorHandler state, ShapeStyle shape, GraphicsShape brush, long color,
                        float elevation, float borderWidth, BorderStyle border, ComposableLambda content) {
      this.modifier = modifier;
      this.colors = colors;
      this.state = state;
      this.shape = shape;
      this.brush = brush;
      this.color = color;
      this.elevation = elevation;
      this.borderWidth = borderWidth;
      this.border = border;
      this.content = content;
   }

   @Override
   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      // changed is read as any Number, and only its two low bits feed the shouldExecute decision.
      int changed = ((Number)second).intValue();
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         ComposableLambda content = this.content;
         // The incoming changed value is not forwarded; surface always receives the fixed value
         // 384.
         SessionPrefs.surface(this.modifier, this.colors, this.state, this.shape, this.brush, this.color, this.elevation, this.borderWidth, this.border, content, composer, 384);
      } else {
         composer.skipToGroupEnd();
      }

      return UnitValue.instance;
   }
}
