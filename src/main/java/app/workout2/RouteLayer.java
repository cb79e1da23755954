/*
 * Draws a workout route on the map as a segmented polyline built from the track's tags and
 * samples. Its colours come from the route palette and the colour scheme's background. The
 * selection handler is an ActionDispatcher remembered across passes and rebuilt when the track,
 * map state, owner or map view changes.
 */
package app.workout2;

import android.view.View;

import app.chart.ActivityPanelKt;
import app.chart.RoutePalette;
import app.ui2.q0_2;
import app.ui2.r0_2;
import flow.ActionDispatcher;
import app.run.db.t_2;
import kotlin.Unit;
import wg.Function2;
import workout.ImageVectorDefaults;
import workout.TimelineData;

import java.util.ArrayList;
import java.util.List;

public final class RouteLayer implements Function2 {
   public final TimelineData track;
   public final List waypoints;
   public final RoutePalette position;
   public final List markers;
   public final ImageVectorDefaults layout;
   public final boolean followUser;
   public final AchievementFetcher mapState;
   public final Achievement owner;
   public final View mapView;

   public RouteLayer(TimelineData track, List waypoints, RoutePalette position, List markers, ImageVectorDefaults layout, boolean followUser, AchievementFetcher mapState, Achievement owner, View mapView) {
      this.track = track;
      this.waypoints = waypoints;
      this.position = position;
      this.markers = markers;
      this.layout = layout;
      this.followUser = followUser;
      this.mapState = mapState;
      this.owner = owner;
      this.mapView = mapView;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      t_2 composer = (t_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         TimelineData track = this.track;
         // Both lists are cast to ArrayList, so a track holding another List type throws
         // ClassCastException here.
         ArrayList tags = (ArrayList)track.Tags;
         ArrayList samples = (ArrayList)track.samples;
         RoutePalette position = this.position;
         // routeColor and runColor both read position.runColor, so the route and the run segments
         // share one colour; walkColor is the only other palette colour used.
         long routeColor = position.runColor;
         long backgroundColor = ((q0_2)composer.k(r0_2.a)).a;
         long walkColor = position.walkColor;
         long runColor = position.runColor;
         boolean trackChanged = composer.i(track);
         AchievementFetcher mapState = this.mapState;
         // The keys are merged with | and |=, so composer.i runs for all four values on every pass
         // before the remembered dispatcher is reused or replaced.
         boolean anyChanged = trackChanged | composer.i(mapState);
         Achievement owner = this.owner;
         anyChanged |= composer.i(owner);
         View mapView = this.mapView;
         anyChanged |= composer.i(mapView);
         Object remembered = composer.Q();
         if (anyChanged || remembered == g1.o_2.a) {
            ActionDispatcher dispatcher = new ActionDispatcher(track, mapState, owner, mapView, 5);
            composer.m0(dispatcher);
            remembered = dispatcher;
         }

         wg.c_2 onSelect = (wg.c_2)remembered;
         // The arguments after onSelect are fixed (null, false, false, 0.0F, false) on every call,
         // so only the captured fields vary between passes.
         ActivityPanelKt.drawSegmentedPolyline(tags, samples, this.waypoints, routeColor, this.markers, this.layout, backgroundColor, walkColor, runColor, this.followUser, onSelect, null, false, false, 0.0F, false, composer, 0, 0, 63488);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
