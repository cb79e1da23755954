/*
 * Renders the zones section of a workout summary from the stored owner, colours and palette; both
 * kind branches make the same ZonesSection call.
 */
package app.workout2;

import app.chart.RoutePalette;
import app.run.db.t_2;
import app.run.db.u_2;
import kotlin.Unit;
import wg.Function2;
import workout.ZoneMode;

public final class MapLegendContent implements Function2 {
   public final int kind;
   public final Achievement owner;
   public final ZoneMode colors;
   public final RoutePalette position;
   public final int flags;

   public MapLegendContent(Achievement owner, ZoneMode colors, RoutePalette position, int flags, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.colors = colors;
      this.position = position;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      t_2 composer = (t_2)composerArg;
      ((Integer)changedArg).intValue();
      switch (kind) {
         case 0:
            // The stored flags gain their lowest bit before u_2.G, so flags 6 become G(7). The
            // changed argument itself is ignored.
            int changed = u_2.G(this.flags | 1);
            WorkoutSummaryKt.ZonesSection(this.owner, this.colors, this.position, composer, changed);
            break;
         default:
            int defaultChanged = u_2.G(this.flags | 1);
            WorkoutSummaryKt.ZonesSection(this.owner, this.colors, this.position, composer, defaultChanged);
            break;
      }

      return Unit.INSTANCE;
   }
}
