/*
 * Turns a (composer, changed) callback into one of two composable calls, chosen by kind. The first
 * constructor sets kind 0, which replays ToggleKt.toggle with the captured toggle arguments. The
 * second constructor sets kind 1, which replays StatsScreenKt.MetricOption. Each constructor
 * stores its arguments in shared untyped fields, and invoke casts them back according to kind.
 * Apart from its type, the incoming changed value is ignored, and the flags passed on are rebuilt
 * through ComposeUpdater.updateChangedFlags.
 */
package app.ui2;

import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.stats.StatsScreenKt;
import callbacks.Function0;
import callbacks.Function1;
import callbacks.Function2;
import modifiers.Modifier2;
import workout.MetricKind;

public final class ActionLambda implements Function2 {
   public final boolean selected;
   public final int changed;
   public final Modifier2 region;
   public final int kind;
   /**
    * Holds ToggleColors for kind 0 and a Function0 click handler for kind 1; target likewise holds
    * a Function1 or a MetricKind.
    */
   public final Object onClick;
   public final Object target;
   public final boolean enabled;

   public ActionLambda(boolean enabled, Function1 target, Modifier2 region, boolean selected, ToggleColors onClick, int changed) {
      this.kind = 0;
      this.enabled = enabled;
      this.target = target;
      this.region = region;
      this.selected = selected;
      this.onClick = onClick;
      this.changed = changed;
   }

   public ActionLambda(MetricKind target, boolean enabled, boolean selected, Modifier2 region, Function0 onClick, int flags, int changed) {
      this.kind = 1;
      this.target = target;
      this.enabled = enabled;
      this.selected = selected;
      this.region = region;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object targetValue, Object flagsValue) {
      // Only kind 0 takes the toggle branch; every other kind falls to MetricOption.
      switch(this.kind) {
      case 0: {
         Function1 target = (Function1)this.target;
         ToggleColors onClick = (ToggleColors)this.onClick;
         Composer composer = (Composer)targetValue;
         ((Integer)flagsValue).getClass();
         // The captured changed value has its lowest bit set before it is updated; the kind 1
         // branch instead passes a fixed value and forwards changed as a separate last argument.
         int flags = ComposeUpdater.updateChangedFlags(this.changed | 1);
         ToggleKt.toggle(this.enabled, target, this.region, this.selected, onClick, composer, flags);
         break;
      }
      default: {
         MetricKind target = (MetricKind)this.target;
         Function0 onClick = (Function0)this.onClick;
         Composer composer = (Composer)targetValue;
         ((Integer)flagsValue).getClass();
         int flags = ComposeUpdater.updateChangedFlags(385);
         StatsScreenKt.MetricOption(target, this.enabled, this.selected, this.region, onClick, composer, flags, this.changed);
      }
      }

      return UnitValue.instance;
   }
}
