/*
 * A three-argument callback with two behaviours. Kind 0 is a layout measure block: it measures the
 * child with the given constraints, reports a layout of the child's size with an empty
 * alignment-line map, and hands placement to a kind 0 LabelLambda that shares this owner and flag.
 * Other kinds build a composed modifier. It reads the local handle color, remembers a HandleDrawer
 * keyed on that color, the onDraw callback and the flag, and applies the drawer through
 * drawWithContent. All of this happens inside a replace group.
 */
package app.ui2;

import app.run.db.AchievementSource;
import app.run.db.Composer;
import app.run.db.ComposerDefaults;
import callbacks.Function0;
import callbacks.Function1;
import callbacks.Function3;
import collectionutil.EmptyMap;
import drawing.DrawModifiers;
import geometry.Constraints;
import measure.MeasurableItem;
import measure.MeasuringScope;
import measure.PlaceableItem;
import modifiers.Modifier2;
import text.classification.HandleColors;
import text.classification.HandleColorsKt;
import text.classification.HandleDrawer;

public final class MeasureLambda implements Function3 {
   public final Object owner;
   public final boolean flag;
   public final int kind;

   public MeasureLambda(Object owner, boolean flag, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch(this.kind) {
      case 0: {
         AchievementSource offset = (AchievementSource)this.owner;
         MeasuringScope scope = (MeasuringScope)first;
         MeasurableItem measurable = (MeasurableItem)second;
         // Constraints is unwrapped to its packed value before measuring; the placeable's own
         // width and height become the layout size.
         PlaceableItem placeable = measurable.measure(((Constraints)third).value);
         int width = placeable.width;
         int height = placeable.height;
         LabelLambda placement = new LabelLambda(0, offset, placeable, this.flag);
         return scope.layout(width, height, EmptyMap.instance, placement);
      }
      default: {
         Function0 onDraw = (Function0)this.owner;
         Modifier2 modifier = (Modifier2)first;
         Composer composer = (Composer)second;
         ((Integer)third).getClass();
         // Must stay paired with endReplaceGroup below, because the remembered drawer is read and
         // written inside this group.
         composer.startReplaceGroup(-196777734);
         long color = ((HandleColors)composer.consume(HandleColorsKt.localHandleColors)).color;
         boolean changed = composer.changed(color) | composer.changed(onDraw);
         boolean flag = this.flag;
         // The non-short-circuit | makes every changed() call run on each pass, so none of the
         // three comparisons is skipped.
         boolean invalid = changed | composer.changed(flag);
         Object cached = composer.rememberedValue();
         // A new drawer is built on first composition (slot still holds the empty marker) or when
         // any key changed; otherwise the cached drawer is reused.
         if (invalid || cached == ComposerDefaults.empty) {
            cached = new HandleDrawer(color, onDraw, flag);
            composer.updateRememberedValue(cached);
         }

         Modifier2 result = DrawModifiers.drawWithContent(modifier, (Function1)cached);
         composer.endReplaceGroup(false);
         return result;
      }
      }
   }
}
