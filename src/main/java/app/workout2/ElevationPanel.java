/*
 * Renders the elevation card for a workout: an icon card titled with the localized altitude label,
 * a sample chart of the stored points bounded by the minimum and maximum altitude, and a small
 * caption naming where the altitudes came from. All inputs are fixed at construction. invoke reads
 * them on each pass and builds only the chart's selection callback lazily, reusing it until the
 * owner changes. The chart bounds follow the imperial setting reported by MetricLocaleCheck at the
 * moment of the call.
 */
package app.workout2;

import app.billing.ui.NamedScreenInvoker;
import callbacks.DispatchingCallback;
import app.chart.ActivityPanelKt;
import app.chart.ChartComposables;
import app.support.y_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;
import ui.layout.w_2;
import ui.layout.x_2;
import app.run.db.n1_2;
import app.run.db.t_2;
import app.run.db.u_2;
import app.run.db.x2;
import icons.Checks;
import kotlin.Unit;
import ui.theme.FontWeightTable;
import u1.r_2;
import localization.Localization;
import units.MetricLocaleCheck;
import wg.Function2;
import workout.AltitudeData;
import workout.TimelineSelection;

import java.util.List;

public final class ElevationPanel implements Function2 {
   public final List points;
   public final AltitudeData elevation;
   public final double scale;
   public final TimelineSelection style;
   public final Function2 content;
   public final Achievement owner;
   public final String title;

   public ElevationPanel(List points, AltitudeData elevation, double scale, TimelineSelection style, Function2 content, Achievement owner, String title) {
      this.points = points;
      this.elevation = elevation;
      this.scale = scale;
      this.style = style;
      this.content = content;
      this.owner = owner;
      this.title = title;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      t_2 composer = (t_2)composerArg;
      int changed = (Integer)changedArg;
      // Everything below runs only when composer.T accepts the low bits of changed; otherwise
      // composer.W is called and nothing is emitted.
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         x_2 measurePolicy = w_2.a(f0.j_2.g(12), u1.c_2.F, composer, 6);
         int keyHash = Long.hashCode(composer.T);
         n1_2 locals = composer.m();
         r_2 modifier = u1.a_2.c(composer, u1.o_2.a);
         u2.h_2.C.getClass();
         u2.f_2 nodeFactory = u2.g_2.b;
         // The layout node is opened with f0. It is created through l(nodeFactory) when composer.S
         // is true and goes through p0 otherwise. The five u_2 calls then supply it with the
         // measure policy, locals, key hash and modifier, and composer.q(true) closes it at the
         // end of this branch.
         composer.f0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.p0();
         }

         u_2.D(composer, measurePolicy, u2.g_2.f);
         u_2.D(composer, locals, u2.g_2.e);
         u_2.v(composer, keyHash, u2.g_2.g);
         u_2.z(composer, u2.g_2.h);
         u_2.D(composer, modifier, u2.g_2.d);
         h2.f_2 icon = Checks.altitudeIcon();
         x2 colorSchemeLocal = r0_2.a;
         long iconColor = ((q0_2)composer.k(colorSchemeLocal)).a;
         Localization localization = Localization.INSTANCE;
         // The card's body is a lambda keyed -1183366238 that shows the panel title through
         // NamedScreenInvoker.
         ChartComposables.LabeledIconCard(icon, iconColor, Localization.getString("gps_wait_altitude"), o1.i_2.c(-1183366238, new NamedScreenInvoker(9, this.title), composer), composer, 3072);
         AltitudeData elevation = this.elevation;
         // altitudes are kept in metres and shown in feet for imperial units
         double minAltitude = elevation.minAltitude;
         if (MetricLocaleCheck.isImperial()) {
            // Example: a minimum of 100 m becomes 328.084 ft. The maximum is converted by the same
            // check below, so both bounds passed to the chart share one unit.
            minAltitude *= 3.28084D;
         }

         double maxAltitude = elevation.maxAltitude;
         if (MetricLocaleCheck.isImperial()) {
            maxAltitude *= 3.28084D;
         }

         Achievement owner = this.owner;
         boolean ownerChanged = composer.i(owner);
         Object remembered = composer.Q();
         // The selection callback is rebuilt only when composer.i reports a different owner or the
         // slot read by Q still holds the g1.o_2.a marker. The new one is stored with m0, so later
         // passes reuse it.
         if (ownerChanged || remembered == g1.o_2.a) {
            remembered = new DispatchingCallback(owner, 10);
            composer.m0(remembered);
         }

         wg.c_2 onSelect = (wg.c_2)remembered;
         ActivityPanelKt.SampleChart(this.points, minAltitude, maxAltitude, this.scale, this.style, this.content, onSelect, composer, 0);
         // Source ordinal 0 maps to the GPS label, 1 to the barometric label and 2 to the terrain
         // label; any other ordinal throws a3.e_2.
         int ordinal = elevation.source.ordinal();
         String sourceLabel;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  throw new a3.e_2(false);
               }

               sourceLabel = Localization.getString("elevation_src_terrain");
            } else {
               sourceLabel = Localization.getString("elevation_src_baro");
            }
         } else {
            sourceLabel = Localization.getString("elevation_src_gps");
         }

         // The caption is size 11 and uses the s colour from the same colour scheme local that
         // supplied the icon colour.
         long fontSize = y_2.u(11);
         j3.m_2 fontFamily = FontWeightTable.weightTable;
         y6_2.b(sourceLabel, null, ((q0_2)composer.k(colorSchemeLocal)).s, null, fontSize, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, ChartComposables.labelStyle, composer, 12607488, 12582912, 130922);
         composer.q(true);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
