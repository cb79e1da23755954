/*
 * A one-argument callback with two behaviours. Kind 0 is a placement block: it places the captured
 * placeable at (0, 0), with a z-index read from the owner's value. Other kinds register a
 * VisibilityObserver on a back-stack entry's lifecycle and return a disposable that holds that
 * entry and observer. MeasureLambda creates the kind 0 form.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import app.lazy.UnitValue;
import app.navigation.ObserverDisposable;
import app.navigation.VisibilityObserver;
import app.run.db.AchievementSource;
import app.run.db.DisposableScope;
import callbacks.Function1;
import java.util.List;
import measure.PlaceableItem;
import measure.PlacingScope;
import navstate.BackStackEntry;

public final class LabelLambda implements Function1 {
   public final Object owner;
   public final boolean highlighted;
   public final Object target;
   public final int kind;

   public LabelLambda(int kind, Object owner, Object target, boolean highlighted) {
      this.kind = kind;
      this.owner = owner;
      this.highlighted = highlighted;
      this.target = target;
   }

   @Override
   public Object invoke(Object scope) {
      switch(this.kind) {
      case 0: {
         AchievementSource offset = (AchievementSource)this.owner;
         PlaceableItem placeable = (PlaceableItem)this.target;
         PlacingScope placingScope = (PlacingScope)scope;
         // The z-index is read from the owner each time placement runs, not when the lambda is
         // created.
         float value = ((Number)offset.getValue()).floatValue();
         float extra = 0.0F;
         if (this.highlighted) {
            extra = 5.0F;
         }

         // For example, an owner value of 2.0 with highlighted true places at z-index 7.0, and
         // with highlighted false at 2.0.
         placingScope.placeWithZIndex(placeable, 0, 0, value + extra);
         return UnitValue.instance;
      }
      default: {
         BackStackEntry entry = (BackStackEntry)this.owner;
         List items = (List)this.target;
         DisposableScope disposableScope = (DisposableScope)scope;
         // The observer gets the highlighted flag, the item list and the entry, and it is added
         // before the disposable that refers to it is created.
         VisibilityObserver observer = new VisibilityObserver(this.highlighted, items, entry);
         ((Lifecycle)entry.holder.lifecycle).addObserver(observer);
         return new ObserverDisposable(0, entry, observer);
      }
      }
   }
}
