/*
 * Holds the arguments of one WorkoutViews.IntervalsChart call and replays that call each time
 * invoke runs. The first invoke argument is used as the composer and the second is ignored. The
 * stored changed value is ORed with 1 and passed through g1.u_2.G, while flags is passed on as
 * stored.
 */
package app.workout;

import java.util.List;

public final class ContentWrapper implements wg.e_2 {
   public final List intervals;
   public final u1.r_2 modifier;
   public final float height;
   public final float barWidth;
   /**
    * This is a boxed Integer, so it may be null, and it reaches the chart as given.
    */
   public final Integer selectedIndex;
   public final int changed;
   public final int flags;

   public ContentWrapper(List intervals, u1.r_2 modifier, float height, float barWidth, Integer selectedIndex, int changed, int flags) {
      this.intervals = intervals;
      this.modifier = modifier;
      this.height = height;
      this.barWidth = barWidth;
      this.selectedIndex = selectedIndex;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // Restarts WorkoutViews.IntervalsChart
      g1.t_2 composer = (g1.t_2)o;
      // Bit 0 is forced on, so a stored changed of 4 reaches G as 5.
      int changedFlags = g1.u_2.G(this.changed | 1);
      WorkoutViews.IntervalsChart(this.intervals, this.modifier, this.height, this.barWidth, this.selectedIndex, composer, changedFlags, this.flags);
      return kotlin.Unit.INSTANCE;
   }
}
