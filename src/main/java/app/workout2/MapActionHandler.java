/*
 * Renders one workout-summary section chosen by kind: kinds 0, 2 and 3 render ElevationSection,
 * while 1, 4 and any other value render LapsSection. Every branch passes the same achievement,
 * scale, selection and content. The changed argument is unboxed but its value is ignored; each
 * branch passes u_2.G(1) as the flags instead.
 */
package app.workout2;

import app.run.db.t_2;
import app.run.db.u_2;
import kotlin.Unit;
import wg.Function2;
import workout.TimelineSelection;

public final class MapActionHandler implements Function2 {
   public final int kind;
   public final Achievement achievement;
   public final double scale;
   public final TimelineSelection selection;
   public final Function2 content;

   public MapActionHandler(Achievement achievement, double scale, TimelineSelection selection, Function2 content, int unusedFlags, int kind) {
      this.kind = kind;
      this.achievement = achievement;
      this.scale = scale;
      this.selection = selection;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      t_2 composer;
      int flags;
      // Kinds 0, 2 and 3 make identical calls, as do 1, 4 and default, so any kind value outside 0
      // to 4 falls into the LapsSection branch.
      switch (this.kind) {
         case 0:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            // u_2.G(1) is computed fresh on each call, so the section receives the same flag value
            // whatever the caller passed in changedArg.
            flags = u_2.G(1);
            WorkoutSummaryKt.ElevationSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
         case 1:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.LapsSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
         case 2:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.ElevationSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
         case 3:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.ElevationSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
         case 4:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.LapsSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
         default:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.LapsSection(this.achievement, this.scale, this.selection, this.content, composer, flags);
            break;
      }

      return Unit.INSTANCE;
   }
}
