/*
 * A composable body that, when the composer asks it to run, reads the button text style from the
 * local type scale. It wraps theme and duration in a remembered InnerContentLambda and provides
 * the style plus the captured content color to that lambda. When the composer does not ask it to
 * run, it skips the group.
 */
package app.ui2;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.ui3.ContentProviders;
import callbacks.Function2;
import callbacks.Function3;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import textstyle.TextStyle2;
import ui.layout.ContentPadding;

public final class AnimatedContentLambda implements Function2 {
   public final long content;
   public final Function3 theme;
   public final ContentPadding duration;

   public AnimatedContentLambda(long content, ContentPadding duration, Function3 theme) {
      this.content = content;
      this.duration = duration;
      this.theme = theme;
   }

   @Override
   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      int changed = ((Number)second).intValue();
      // shouldExecute receives the low bit of changed and whether the two low bits differ from 2;
      // a false result skips the whole group.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         TextStyle2 style = ((TypeScale)composer.consume(TypeScaleKt.localTypeScale)).buttonTextStyle;
         Function3 theme = this.theme;
         ContentPadding duration = this.duration;
         // The inner lambda is obtained through rememberLambda with a fixed key, so a change of
         // that key changes which lambda the composer associates with this call.
         ComposableLambda lambda = ComposableLambdas.rememberLambda(417635459, new InnerContentLambda(0, duration, theme), composer);
         ContentProviders.provideContentStyle(this.content, style, lambda, composer, 384);
      } else {
         composer.skipToGroupEnd();
      }

      return UnitValue.instance;
   }
}
