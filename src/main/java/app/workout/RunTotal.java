/*
 * Lays out a clickable box that shows viewSize as clock text. invoke reads the composer and an
 * Integer flag set. When composer.T accepts them, it sets up the box node from the click modifier,
 * measure policy, locals and compound key. It then formats the seconds, picks a text colour and
 * emits the text through y6_2.b. Otherwise it only calls composer.W().
 */
package app.workout;

import app.ui2.y6_2;

import ui.layout.c2_2;

import app.run.db.n1_2;

public final class RunTotal implements wg.e_2 {
   public final wg.a_2 action;
   /**
    * invoke reads this as a count of seconds.
    */
   public final int viewSize;
   public final boolean useColor;
   public final long color;

   public RunTotal(wg.a_2 action, int viewSize, boolean useColor, long color) {
      this.action = action;
      this.viewSize = viewSize;
      this.useColor = useColor;
      this.color = color;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      g1.t_2 composer = (g1.t_2)o;
      int changed = (Integer)o1;
      // The second argument is false only when the two low bits of changed are exactly 2; for
      // example, changed 6 gives false and changed 3 gives true.
      if(composer.T(changed & 1, (changed & 3) != 2)) {
         u1.r_2 clickable = z.n_2.k(15, null, c2_2.c, this.action, false);
         s2.p0_2 measurePolicy = f0.q_2.d(u1.c_2.e, false);
         int compoundKey = Long.hashCode(composer.T);
         n1_2 locals = composer.m();
         u1.r_2 materialized = u1.a_2.c(composer, clickable);
         u2.f_2 constructor = u2.g_2.b;
         composer.f0();
         // One of l(constructor) or p0() runs before the g1.u_2 calls below pass the measure
         // policy, locals, key and modifier against the u2.g_2 slots.
         if(composer.S) {
            composer.l(constructor);
         } else {
            composer.p0();
         }

         g1.u_2.D(composer, measurePolicy, u2.g_2.f);
         g1.u_2.D(composer, locals, u2.g_2.e);
         g1.u_2.v(composer, compoundKey, u2.g_2.g);
         g1.u_2.z(composer, u2.g_2.h);
         g1.u_2.D(composer, materialized, u2.g_2.d);
         int seconds = this.viewSize;
         // Clamping keeps a negative count from producing minus signs, so -5 shows as 0:00.
         if(seconds < 0) {
            seconds = 0;
         }

         // Shown as h:mm:ss once there is a full hour, otherwise as m:ss
         int hours = seconds / 3600;
         int minutes = seconds % 3600 / 60;
         int secs = seconds % 60;
         // For 3725 seconds, hours is 1, minutes is 3725 % 3600 / 60 = 2 and secs is 5, giving
         // 1:02:05; for 125 seconds the text is 2:05, because minutes are not padded.
         String text = hours > 0
               ? String.format("%d:%02d:%02d", hours, minutes, secs)
               : String.format("%d:%02d", minutes, secs);
         long fontSize = ck.y_2.t(12.5);
         j3.t_2 fontWeight = j3.t_2.h;
         long textColor;
         // Each branch opens a group with c0 under its own key and closes it with q(false). The
         // else branch reads field s of the d1.r0_2.a value between the two calls.
         if(this.useColor) {
            composer.c0(608962547);
            composer.q(false);
            textColor = this.color;
         } else {
            composer.c0(608963773);
            textColor = ((d1.q0_2)composer.k(d1.r0_2.a)).s;
            composer.q(false);
         }

         y6_2.b(text, null, textColor, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, WorkoutViews.timerStyle, composer, 1597440, 12582912, 130986);
         composer.q(true);
      } else {
         composer.W();
      }

      return kotlin.Unit.INSTANCE;
   }
}
