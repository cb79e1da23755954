/*
 * Captures every argument of ActionButtonKt.actionButton so the call can be replayed later as a
 * (composer, changed) callback. invoke only checks that the incoming changed value is an Integer.
 * It then rebuilds two flag words from the captured ones and passes defaultFlags through
 * unchanged.
 */
package app.ui2;

import app.functions.GraphicsShape;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import callbacks.Function0;
import callbacks.Function2;
import composable.ComposableLambda;
import foundation.BorderStyle;
import foundation.ShapeStyle;
import modifiers.Modifier2;
import typography.TextSettings;

public final class ButtonLambda implements Function2 {
   public final ShapeStyle shape;
   public final int defaultFlags;
   public final long contentPadding;
   public final int changedFlags;
   public final float elevation;
   public final ComposableLambda contentLambda;
   public final boolean enabled;
   public final BorderStyle border;
   public final long shadowColor;
   public final GraphicsShape background;
   public final TextSettings textStyle;
   public final Modifier2 modifier;
   public final int changedFlags2;
   public final float content;
   public final Function0 onClick;

   /**
    * Parameters are stored in the same order that invoke passes them to actionButton, so adding or
    * moving one means updating the constructor, the fields and the call together.
    */
   public ButtonLambda(boolean enabled, Function0 onClick, Modifier2 modifier, long contentPadding, ShapeStyle shape, TextSettings textStyle,
                       GraphicsShape background, long shadowColor, float elevation, float content, BorderStyle border, ComposableLambda contentLambda,
                       int changedFlags, int changedFlags2, int defaultFlags) {
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.contentPadding = contentPadding;
      this.shape = shape;
      this.textStyle = textStyle;
      this.background = background;
      this.shadowColor = shadowColor;
      this.elevation = elevation;
      this.content = content;
      this.border = border;
      this.contentLambda = contentLambda;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public Object invoke(Object first, Object changed) {
      Composer composer = (Composer)first;
      ((Integer)changed).getClass();
      // Only the first flag word has its lowest bit forced on; the second goes through
      // updateChangedFlags as captured.
      int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
      int flags2 = ComposeUpdater.updateChangedFlags(this.changedFlags2);
      // The composer passed in is the one received by invoke, so the button is composed in the
      // caller's composition.
      ActionButtonKt.actionButton(this.enabled, this.onClick, this.modifier, this.contentPadding, this.shape, this.textStyle,
              this.background, this.shadowColor, this.elevation, this.content, this.border,
              this.contentLambda, composer, flags, flags2, this.defaultFlags);
      return UnitValue.instance;
   }
}
