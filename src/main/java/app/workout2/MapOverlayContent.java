/*
 * Draws one small workout-summary block chosen by kind: 0 the stats section, 1 the environment
 * section, 2 a heart-rate line, 3 the delete message for the session, and any other value the
 * not-counted notice. Kinds 0, 1 and the default delegate with u_2.G(1) and ignore the changed
 * argument. Kinds 2 and 3 draw text themselves and check composer.T, calling composer.W when it
 * returns false.
 */
package app.workout2;

import app.chart.ChartComposables;
import app.support.y_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;
import app.run.db.t_2;
import app.run.db.u_2;
import kotlin.Unit;
import app.main.MultiTask;
import ui.theme.FontWeightTable;
import localization.Localization;
import wg.Function2;
import workout.WorkoutUtils;

import java.util.List;

public final class MapOverlayContent implements Function2 {
   public final int kind;
   public final Achievement achievement;

   public MapOverlayContent(Achievement achievement, int kind) {
      this.kind = kind;
      this.achievement = achievement;
   }

   /**
    * The extra int is not stored, so both constructors build an equivalent object.
    */
   public MapOverlayContent(Achievement achievement, int unusedFlags, int kind) {
      this.kind = kind;
      this.achievement = achievement;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      boolean fallback = false;
      Unit unit = Unit.INSTANCE;
      Achievement achievement = this.achievement;
      t_2 composer;
      int changed;
      switch (kind) {
         case 0:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            WorkoutSummaryKt.StatsSection(achievement, composer, u_2.G(1));
            return unit;
         case 1:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            WorkoutSummaryKt.EnvironmentSection(achievement, composer, u_2.G(1));
            return unit;
         case 2:
            composer = (t_2)composerArg;
            changed = (Integer)changedArg;
            if (composer.T(1 & changed, (changed & 3) != 2)) {
               MultiTask heartRate = achievement.heartRateStats;
               // the average / maximum line is only shown when samples exist
               if (!((List)heartRate.payload).isEmpty()) {
                  // Each branch opens a group with its own key, 1856744103 for the text and
                  // 1821587902 for the empty case, and composer.q(false) below closes whichever
                  // was opened.
                  composer.c0(1856744103);
                  int average = heartRate.averageValue();
                  int max = heartRate.maxValue();
                  Localization localization = Localization.INSTANCE;
                  // Example: an average of 142 and a maximum of 178 give "142 / 178 " followed by
                  // the localized unit_bpm string.
                  String text = average + " / " + max + " " + Localization.getString("unit_bpm");
                  long fontSize = y_2.u(13);
                  j3.t_2 fontWeight = j3.t_2.g;
                  j3.m_2 fontFamily = FontWeightTable.weightTable;
                  y6_2.b(text, null, ((q0_2)composer.k(r0_2.a)).s, null, fontSize, fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, ChartComposables.labelStyle, composer, 14180352, 12582912, 130858);
               } else {
                  composer.c0(1821587902);
               }

               composer.q(false);
            } else {
               composer.W();
            }

            return unit;
         case 3:
            composer = (t_2)composerArg;
            changed = (Integer)changedArg;
            // fallback is always false here, so the condition reduces to (changed & 3) != 2.
            if (composer.T(changed & 1, (changed & 3) != 2 ? true : fallback)) {
               // Unlike the heart-rate line, this text passes zero or null for colour, size,
               // weight, family and style.
               y6_2.b(WorkoutUtils.buildDeleteMessage(achievement.session), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.W();
            }

            return unit;
         default:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            WorkoutSummaryKt.NotCountedNotice(achievement, composer, u_2.G(1));
            return unit;
      }
   }
}
