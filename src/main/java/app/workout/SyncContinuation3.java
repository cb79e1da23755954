/*
 * Draws a context menu in two steps chosen by variant. The default branch builds a surface through
 * m6_2.a and gives it a content lambda that is a new instance of this class with the same items
 * and onClick but variant 0. Variant 0 lays out a column with one clickable row per
 * ContextMenuItem. Each row shows the title, a weighted element and the icon, and a divider is
 * drawn after some rows. When composer.T rejects the flags, both variants only call composer.W().
 */
package app.workout;

import app.ui2.b2_2;
import app.ui2.h3_2;
import app.ui2.m6_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.v1_2;
import ui.layout.x1_2;

import app.run.db.n1_2;

import java.util.List;

public final class SyncContinuation3 implements wg.e_2 {
   public final int variant;
   public final List items;
   public final wg.a_2 onClick;

   /**
    * Any variant other than 0 takes the default branch.
    */
   public SyncContinuation3(List items, wg.a_2 onClick, int variant) {
      this.variant = variant;
      this.items = items;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o2, Object o3) {
      switch(this.variant) {
      case 0: {
         // Column of menu rows: title, spacer, icon, with a divider between rows
         g1.t_2 composer = (g1.t_2)o2;
         int changed = (Integer)o3;
         // The second argument is false only when the two low bits of changed equal 2, for example
         // changed 6.
         if(composer.T(changed & 1, (changed & 3) != 2)) {
            f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0);
            int compoundKey = Long.hashCode(composer.T);
            n1_2 locals = composer.m();
            u1.o_2 modifier = u1.o_2.a;
            u1.r_2 materialized = u1.a_2.c(composer, modifier);
            u2.f_2 constructor = u2.g_2.b;
            composer.f0();
            if(composer.S) {
               composer.l(constructor);
            } else {
               composer.p0();
            }

            g1.u_2.D(composer, columnPolicy, u2.g_2.f);
            g1.u_2.D(composer, locals, u2.g_2.e);
            g1.u_2.v(composer, compoundKey, u2.g_2.g);
            g1.u_2.z(composer, u2.g_2.h);
            g1.u_2.D(composer, materialized, u2.g_2.d);
            composer.c0(2048726083);
            List menuItems = this.items;
            int index = 0;
            for(Object element : menuItems) {
               int nextIndex = index + 1;
               // index starts at 0 and rises by one per element, so it turns negative only after
               // the int overflows. In that case ck.e_2.u0() runs, and throw null raises a
               // NullPointerException if u0 returns.
               if(index < 0) {
                  ck.e_2.u0();
                  throw null;
               }

               ContextMenuItem item = (ContextMenuItem)element;
               // Each row gets fill fraction 1.0 and a size of 46.
               u1.r_2 rowSize = c2_2.g(c2_2.e(modifier, 1.0F), 46);
               wg.a_2 clickAction = this.onClick;
               // Using | instead of || makes both composer.g calls run on every row, not just
               // until the first one returns true.
               boolean inputsChanged = composer.g(clickAction) | composer.g(item);
               Object remembered = composer.Q();
               // The value read from composer.Q() is replaced by a new h3_2 and handed to
               // composer.m0 when either check returned true or the read value equals g1.o_2.a.
               // Otherwise the read value is used as the row's click action.
               if(inputsChanged || remembered == g1.o_2.a) {
                  remembered = new h3_2(8, clickAction, item);
                  composer.m0(remembered);
               }

               u1.r_2 rowModifier = f0.d_2.A(z.n_2.k(15, null, rowSize, (wg.a_2)remembered, false), 14, 0.0F, 2);
               u1.i_2 verticalAlignment = u1.c_2.D;
               x1_2 rowPolicy = v1_2.a(f0.j_2.a, verticalAlignment, composer, 48);
               int rowKey = Long.hashCode(composer.T);
               n1_2 rowLocals = composer.m();
               u1.r_2 rowMaterialized = u1.a_2.c(composer, rowModifier);
               u2.f_2 rowConstructor = u2.g_2.b;
               composer.f0();
               if(composer.S) {
                  composer.l(rowConstructor);
               } else {
                  composer.p0();
               }

               g1.u_2.D(composer, rowPolicy, u2.g_2.f);
               g1.u_2.D(composer, rowLocals, u2.g_2.e);
               g1.u_2.v(composer, rowKey, u2.g_2.g);
               g1.u_2.z(composer, u2.g_2.h);
               g1.u_2.D(composer, rowMaterialized, u2.g_2.d);
               String title = item.title;
               b2.v_2 itemColor = item.color;
               long fontSize = ck.y_2.u(15);
               long titleColor;
               // A null item colour falls back to field q of the d1.r0_2.a value, and otherwise
               // the item colour's field a is used. The icon colour below repeats the same choice.
               if(itemColor == null) {
                  composer.c0(-361579530);
                  titleColor = ((d1.q0_2)composer.k(d1.r0_2.a)).q;
                  composer.q(false);
               } else {
                  composer.c0(-361580770);
                  composer.q(false);
                  titleColor = itemColor.a;
               }

               y6_2.b(title, null, titleColor, null, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, WorkoutViews.headerStyle, composer, 24576, 12582912, 131050);
               // The weight is the constant 1.0, so this check always passes.
               if(!(1.0F > 0.0)) {
                  g0.a_2.a("invalid weight; must be greater than zero");
               }

               f0.d_2.g(composer, new f0.g1_2(1.0F, true));
               h2.f_2 icon = item.icon;
               u1.r_2 iconModifier = c2_2.k(modifier, 18);
               long iconColor;
               if(itemColor == null) {
                  composer.c0(-361566538);
                  iconColor = ((d1.q0_2)composer.k(d1.r0_2.a)).q;
                  composer.q(false);
               } else {
                  composer.c0(-361567778);
                  composer.q(false);
                  iconColor = itemColor.a;
               }

               b2_2.b(icon, null, iconModifier, iconColor, composer, 432, 0);
               composer.q(true);
               // A divider is drawn only when index differs from ck.e_2.V(menuItems). Each branch
               // opens a group with its own c0 key, and the single q(false) after the if closes
               // whichever one was opened.
               if(index != ck.e_2.V(menuItems)) {
                  composer.c0(1538312857);
                  // The divider colour comes from b2.v_2.b with 0.15 and field s of the theme
                  // value.
                  d1.d0_2.c(null, 0.0F, b2.v_2.b(0.15F, ((d1.q0_2)composer.k(d1.r0_2.a)).s), composer, 0, 3);
               } else {
                  composer.c0(1522238489);
               }

               composer.q(false);
               index = nextIndex;
            }

            // This q(false) pairs with c0(2048726083) before the loop, and q(true) follows as in
            // the row and box code.
            composer.q(false);
            composer.q(true);
         } else {
            composer.W();
         }

         return kotlin.Unit.INSTANCE;
      }
      default: {
         // Surface that hosts the menu column built by variant 0
         g1.t_2 composer = (g1.t_2)o2;
         int changed = (Integer)o3;
         if(composer.T(changed & 1, (changed & 3) != 2)) {
            // The surface gets height WorkoutViews.itemHeight, m0.e_2.a(14) as its shape argument
            // and field p of the theme value as its colour.
            m6_2.a(c2_2.o(u1.o_2.a, WorkoutViews.itemHeight), m0.e_2.a(14), ((d1.q0_2)composer.k(d1.r0_2.a)).p, 0L, 0.0F, 12, null,
                  o1.i_2.c(2109570597, new SyncContinuation3(this.items, this.onClick, 0), composer), composer, 12779526, 88);
         } else {
            composer.W();
         }

         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
