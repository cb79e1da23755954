/*
 * A one-argument callback. Kinds 0 to 2 place a placeable: kind 0 centres it in a box xOffset wide
 * and yOffset high, while kinds 1 and 2 place it at (xOffset, yOffset). Any other kind treats the
 * argument as a text layout result. It maps xOffset and yOffset to start and end offsets, builds
 * the selection path for that range, shifts it down by the layout's top padding and the result's
 * top offset, and adds it to the target PathWrapper.
 */
package app.ui2;

import android.graphics.Path;
import app.functions.PathWrapper;
import app.lazy.UnitValue;
import callbacks.Function1;
import checks.ArgumentChecks;
import mathutil.MathRounding;
import measure.PlaceableItem;
import measure.PlacingScope;
import strings.RangeMessages;
import textengine.TextLayout;
import textstyle.LayoutResult;
import textstyle.Paragraph;

public final class PathOrOffsetLambda implements Function1 {
   public final int xOffset;
   public final int yOffset;
   public final Object target;
   public final int kind;

   /**
    * The first constructor fixes kind 0, so xOffset and yOffset act as the available width and
    * height.
    */
   public PathOrOffsetLambda(int xOffset, PlaceableItem target, int yOffset) {
      this.kind = 0;
      this.xOffset = xOffset;
      this.target = target;
      this.yOffset = yOffset;
   }

   public PathOrOffsetLambda(Object target, int xOffset, int yOffset, int kind) {
      this.kind = kind;
      this.target = target;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
   }

   @Override
   public Object invoke(Object scope) {
      switch(this.kind) {
      case 0: {
         // Centres the placeable within the given width and height
         PlaceableItem placeable = (PlaceableItem)this.target;
         PlacingScope placingScope = (PlacingScope)scope;
         int width = placeable.width;
         // For example, an available width of 100 and a placeable width of 40 give x = round(60 /
         // 2) = 30; a placeable wider than the box gets a negative x.
         int x = MathRounding.roundToInt((this.xOffset - width) / 2.0F);
         int height = placeable.height;
         PlacingScope.place(placingScope, placeable, x, MathRounding.roundToInt((this.yOffset - height) / 2.0F));
         break;
      }
      case 1: {
         PlaceableItem placeable = (PlaceableItem)this.target;
         int y = this.yOffset;
         PlacingScope.place((PlacingScope)scope, placeable, this.xOffset, y);
         break;
      }
      case 2: {
         PlaceableItem placeable = (PlaceableItem)this.target;
         int y = this.yOffset;
         PlacingScope.place((PlacingScope)scope, placeable, this.xOffset, y);
         break;
      }
      default: {
         PathWrapper target = (PathWrapper)this.target;
         LayoutResult result = (LayoutResult)scope;
         Paragraph paragraph = result.paragraph;
         // Both offsets pass through result.mapOffset before the range check, so the check applies
         // to the mapped values.
         int start = result.mapOffset(this.xOffset);
         int end = result.mapOffset(this.yOffset);
         CharSequence text = paragraph.text;
         // Requires 0 <= start <= end <= text length; otherwise throwIllegalArgument is called
         // with a message naming start, end and the length.
         if (start < 0 || start > end || end > text.length()) {
            ArgumentChecks.throwIllegalArgument(RangeMessages.build(start, end, "start(", ") or end(", ") is out of range [0..").append(text.length()).append("], or start > end!").toString());
         }

         Path path = new Path();
         TextLayout layout = paragraph.layout;
         layout.platformLayout.getSelectionPath(start, end, path);
         int topPadding = layout.topPadding;
         // The top-padding shift is applied only when the padding is non-zero and the path has
         // content.
         if (topPadding != 0 && !path.isEmpty()) {
            path.offset(0.0F, (float)topPadding);
         }

         PathWrapper selection = new PathWrapper(path);
         // The result's top offset is applied as a purely vertical translation of the copy before
         // it is added to the target.
         float top = result.topOffset;
         // Offset packed as two float bit patterns: x in the high 32 bits, y in the low ones
         selection.translate((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
         PathWrapper.addPath(target, selection);
      }
      }

      return UnitValue.instance;
   }
}
