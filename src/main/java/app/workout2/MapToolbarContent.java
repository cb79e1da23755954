/*
 * Renders the chart section of a workout summary, handing the view model, owner, selection, zone
 * colours, palette, items and click action unchanged to ChartSection. Both kind branches make the
 * identical call, so kind does not change the output.
 */
package app.workout2;

import app.chart.RoutePalette;
import app.run.db.t_2;
import app.run.db.u_2;
import kotlin.Unit;
import wg.Function0;
import wg.Function2;
import workout.TimelineSelection;
import workout.ZoneMode;

import java.util.List;

public final class MapToolbarContent implements Function2 {
   public final int kind;
   public final AchievementFetcher viewModel;
   public final Achievement owner;
   public final TimelineSelection style;
   public final ZoneMode colors;
   public final RoutePalette state;
   public final List items;
   public final Function0 onClick;

   public MapToolbarContent(AchievementFetcher viewModel, Achievement owner, TimelineSelection style, ZoneMode colors, RoutePalette state, List items, Function0 onClick, int unusedFlags, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.owner = owner;
      this.style = style;
      this.colors = colors;
      this.state = state;
      this.items = items;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      t_2 composer;
      int flags;
      switch (this.kind) {
         case 0:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            // The changed argument is unboxed and dropped; the flags always come from u_2.G(1),
            // whatever the caller passed.
            flags = u_2.G(1);
            WorkoutSummaryKt.ChartSection(this.viewModel, this.owner, this.style, this.colors, this.state, this.items, this.onClick, composer, flags);
            break;
         default:
            composer = (t_2)composerArg;
            ((Integer)changedArg).intValue();
            flags = u_2.G(1);
            WorkoutSummaryKt.ChartSection(this.viewModel, this.owner, this.style, this.colors, this.state, this.items, this.onClick, composer, flags);
            break;
      }

      return Unit.INSTANCE;
   }
}
