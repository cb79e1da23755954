/*
 * Wires the route map panel of a workout summary to its state holders. Each pass reads the current
 * selection, zone mode and legend flag from three state objects. It then hands RouteMapPanel four
 * callbacks that are kept across passes through composer.Q and composer.m0, and each is rebuilt
 * only when an object it captures changes. Three of the callbacks capture the AchievementFetcher
 * map state; the fourth captures the satellite flow.
 */
package app.workout2;

import android.view.View;

import callbacks.DispatchingCallback;
import app.chart.ActivityPanelKt;
import app.chart.RoutePalette;
import app.run.db.t_2;
import app.run.db.w2;
import app.run.db.z0;
import kotlin.Unit;
import app.profile.BooleanStateSetter;
import stats.MethodReferenceAction;
import wg.Function0;
import wg.Function2;
import workout.TimelineData;
import workout.TimelineSelection;
import workout.ZoneMode;

import java.util.List;

public final class MapControls implements Function2 {
   public final Achievement owner;
   public final TimelineData tiles;
   public final List items;
   public final RoutePalette position;
   public final AchievementFetcher mapState;
   public final View mapView;
   public final z0 satelliteFlow;
   public final w2 satelliteState;
   public final z0 legendFlow;
   public final w2 legendState;

   public MapControls(Achievement owner, TimelineData tiles, List items, RoutePalette position, AchievementFetcher mapState, View mapView, z0 satelliteFlow, z0 satelliteState, z0 legendFlow, z0 legendState) {
      this.owner = owner;
      this.tiles = tiles;
      this.items = items;
      this.position = position;
      this.mapState = mapState;
      this.mapView = mapView;
      this.satelliteFlow = satelliteFlow;
      this.satelliteState = satelliteState;
      this.legendFlow = legendFlow;
      this.legendState = legendState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      t_2 composer = (t_2)composerArg;
      int changed = (Integer)changedArg;
      // When composer.T rejects the changed bits, composer.W is called and the panel is not
      // emitted.
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         // satelliteState supplies the TimelineSelection, legendFlow the ZoneMode and legendState
         // the legend flag. Each cast throws if its holder contains another type.
         TimelineSelection selection = (TimelineSelection)this.satelliteState.getValue();
         ZoneMode zoneMode = (ZoneMode)this.legendFlow.getValue();
         boolean showLegend = (Boolean)this.legendState.getValue();
         AchievementFetcher mapState = this.mapState;
         boolean mapStateChanged = composer.i(mapState);
         Object rememberedToggle = composer.Q();
         g1.h_2 empty = g1.o_2.a;
         if (mapStateChanged || rememberedToggle == empty) {
            // The toggle is a method reference to AchievementFetcher.toggleSatellite bound to
            // mapState. It is rebuilt only when composer.i reports a new mapState or the slot
            // still holds the empty marker.
            MethodReferenceAction toggleReference = new MethodReferenceAction(0, mapState, AchievementFetcher.class, "toggleSatellite", "toggleSatellite()V", 0, 2);
            composer.m0(toggleReference);
            rememberedToggle = toggleReference;
         }

         Function0 onToggleSatellite = (Function0)(ch.e_2)rememberedToggle;
         boolean mapStateChangedAgain = composer.i(mapState);
         Object rememberedCallback = composer.Q();
         if (mapStateChangedAgain || rememberedCallback == empty) {
            rememberedCallback = new DispatchingCallback(mapState, 11);
            composer.m0(rememberedCallback);
         }

         wg.c_2 onSelect = (wg.c_2)rememberedCallback;
         // The keys are combined with |= rather than ||, so composer.i is called for mapState,
         // owner and mapView on every pass, even when an earlier key has already changed.
         boolean anyChanged = composer.i(mapState);
         Achievement owner = this.owner;
         anyChanged |= composer.i(owner);
         View mapView = this.mapView;
         anyChanged |= composer.i(mapView);
         Object rememberedMetric = composer.Q();
         if (anyChanged || rememberedMetric == empty) {
            rememberedMetric = new MetricKindCallback(mapState, owner, mapView, 0);
            composer.m0(rememberedMetric);
         }

         Function2 onMetricKind = (Function2)rememberedMetric;
         z0 satelliteFlow = this.satelliteFlow;
         // This setter is keyed through composer.g rather than composer.i, and it captures only
         // satelliteFlow, with code 27.
         boolean flowChanged = composer.g(satelliteFlow);
         Object rememberedSetter = composer.Q();
         if (flowChanged || rememberedSetter == empty) {
            rememberedSetter = new BooleanStateSetter(satelliteFlow, 27);
            composer.m0(rememberedSetter);
         }

         Function0 onSetState = (Function0)rememberedSetter;
         ActivityPanelKt.RouteMapPanel(owner, this.tiles, selection, zoneMode, this.items, this.position, showLegend, onToggleSatellite, onSelect, onMetricKind, onSetState, composer, 0);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
