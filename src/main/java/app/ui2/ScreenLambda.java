/*
 * A two-argument callback whose behaviour depends on kind, and every kind works on the single
 * captured ErrorHandler state. Kind 0 computes a transform origin from two IntRects and stores it
 * in state. Kind 1 forwards two Integers to the Function2 held in state. Kind 8 shows a localized
 * label followed by the count of short workouts in the StatsUiState. Every other kind shows an
 * icon button whose click action is remembered on first composition and wraps state. The
 * composable kinds skip their group when shouldExecute returns false.
 */
package app.ui2;

import app.functions.Offsets;
import app.functions.Origin;
import app.lazy.UnitValue;
import app.profile.BooleanStateSetter;
import app.profile.ScreenHelpers;
import app.run.db.Composer;
import app.run.db.ComposerDefaults;
import app.run.db.EmptyMarker;
import app.run.db.ErrorHandler;
import app.stats.StatsUiState;
import app.ui4.ComposableLambdas;
import app.workout.SwipeUtilsKt;
import app.workout.WorkoutScreensKt;
import app.workout2.WorkoutSummaryKt;
import app.workout3.SetStateAction;
import app.workout3.SharedLambdasKt;
import callbacks.Function0;
import callbacks.Function2;
import geometry.IntRect;
import localization.Localization;

public final class ScreenLambda implements Function2 {
   public final ErrorHandler state;
   public final int kind;

   public ScreenLambda(ErrorHandler state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public Object invoke(Object first, Object second) {
      // The empty marker is the value rememberedValue returns before anything was stored, and it
      // is used to detect first composition in the button kinds.
      EmptyMarker empty = ComposerDefaults.empty;
      UnitValue unit = UnitValue.instance;
      ErrorHandler state = this.state;
      switch(this.kind) {
      case 0: {
         IntRect bounds = (IntRect)first;
         IntRect container = (IntRect)second;
         float defaultElevation = SessionPrefs.defaultElevation;
         int containerLeft = container.left;
         int containerBottom = container.bottom;
         int containerRight = container.right;
         int containerTop = container.top;
         int boundsRight = bounds.right;
         int boundsTop = bounds.top;
         int boundsBottom = bounds.bottom;
         int boundsLeft = bounds.left;
         // pivotY keeps 1.0 only when the container ends at or above the top of bounds; pivotX is
         // set to 1.0 in the matching case on the left.
         float pivotY = 1.0F;
         float pivotX;
         // Pivot lies at the centre of the overlap of both rects, relative to the container
         if (containerLeft < boundsRight) {
            if (containerRight <= boundsLeft) {
               pivotX = 1.0F;
            } else if (container.width() != 0) {
               int max = Math.max(boundsLeft, containerLeft);
               // The midpoint uses integer division before the float division. For example, with
               // container 0..200 and bounds 50..151: (151 + 50) / 2 = 100, and 100 / 200 gives
               // 0.5.
               pivotX = (float)((Math.min(bounds.right, containerRight) + max) / 2 - containerLeft) / container.width();
            } else {
               pivotX = 0.0F;
            }
         } else {
            pivotX = 0.0F;
         }

         // Vertical handling mirrors the horizontal case: a container below bounds gives 0, one
         // above keeps 1, and a zero height gives 0.
         if (containerTop < boundsBottom) {
            if (containerBottom > boundsTop) {
               if (container.height() != 0) {
                  int max = Math.max(boundsTop, containerTop);
                  pivotY = (float)((Math.min(boundsBottom, containerBottom) + max) / 2 - containerTop) / container.height();
               } else {
                  pivotY = 0.0F;
               }
            }
         } else {
            pivotY = 0.0F;
         }

         // Both fractions are packed into one long and wrapped in an Origin before being written
         // to state.
         long origin = Offsets.pack(pivotX, pivotY);
         state.setValue(new Origin(origin));
         return unit;
      }
      case 1: {
         Integer from = (Integer)first;
         // Calling getClass makes a null argument fail here before state is read.
         from.getClass();
         Integer to = (Integer)second;
         to.getClass();
         float actionWidth = SwipeUtilsKt.ActionWidthDp;
         ((Function2)state.getValue()).invoke(from, to);
         return unit;
      }
      case 2: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         // The two low bits of changed drive the same skip decision in every composable kind
         // below.
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The action is created only while the slot holds the empty marker, so the same action
            // object, bound to this state, is reused on later recompositions.
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               // Kinds 2 to 5 use StateUpdateAction with codes 12, 17, 16 and 25; kinds 6, 7 and 9
               // use BooleanStateSetter with 9, 8 and 29; the default uses SetStateAction with 1.
               onClick = new StateUpdateAction(state, 12);
               composer.updateRememberedValue(onClick);
            }

            // Only the click action and the icon lambda differ between the button kinds; every
            // other argument passed to iconButton is the same.
            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, WorkoutScreensKt.WorkoutLambda5, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 3: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new StateUpdateAction(state, 17);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, WorkoutScreensKt.WorkoutLambda10, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 4: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new StateUpdateAction(state, 16);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, WorkoutScreensKt.WorkoutLambda12, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 5: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new StateUpdateAction(state, 25);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, ComposableLambdas.lambdaFooter, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 6: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new BooleanStateSetter(state, 9);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, ScreenHelpers.itemG, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 7: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new BooleanStateSetter(state, 8);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, ScreenHelpers.itemK, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 8: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Localization localization = Localization.INSTANCE;
            StringBuilder builder = new StringBuilder();
            builder.append(Localization.getString2("delete_short_workouts"));
            builder.append(" (");
            // The count is read from state on each composition, so a list of 3 short workouts
            // makes the label end with " (3)".
            StatsUiState statsUiState = (StatsUiState)state.getValue();
            builder.append(statsUiState.shortWorkouts.size());
            builder.append(")");
            String label = builder.toString();
            ChatComposablesKt.chatText(
                  label, null, 0L,
                  null, 0L, null, null,
                  0L, null, 0L, 0,
                  false, 0, 0, null,
                  composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 9: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new BooleanStateSetter(state, 29);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, WorkoutSummaryKt.statsLambda, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      // Any kind not matched above, including 10 or higher, takes this SetStateAction button.
      default: {
         Composer composer = (Composer)first;
         int changed = (Integer)second;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onClick = composer.rememberedValue();
            if (onClick == empty) {
               onClick = new SetStateAction(state, 1);
               composer.updateRememberedValue(onClick);
            }

            IconButtons.iconButton((Function0)onClick, null, false, null, null, null, SharedLambdasKt.sharedLambda4, composer, 805306374, 510);
         } else {
            composer.skipToGroupEnd();
         }
      }
      }

      return unit;
   }
}
