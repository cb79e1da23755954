/*
 * Wraps one of two calls behind a two-argument invoke, chosen by the variant that each constructor
 * fixes. The five-argument constructor sets variant 0, which calls EditSheetUi.ItemChip, and the
 * four-argument one sets variant 1, which calls p7.f_2.h. Only the first invoke argument is read,
 * cast to the composer type, and the result is always kotlin.Unit.INSTANCE.
 */
package app.workout;

public final class ContentLambda implements wg.e_2 {
   public final int variant;
   public final int value;
   public final boolean selected;
   public final u1.r_2 content;
   public final wg.a_2 onClick;

   public ContentLambda(int value, boolean selected, u1.r_2 content, wg.a_2 onClick, int unused) {
      this.variant = 0;
      this.value = value;
      this.selected = selected;
      this.content = content;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.variant) {
      case 0: {
         // Restarts EditSheetUi.ItemChip
         g1.t_2 composer = (g1.t_2)o;
         // Variant 0 passes G(1), with no caller flags folded in.
         int changed = g1.u_2.G(1);
         EditSheetUi.ItemChip(this.value, this.selected, this.content, this.onClick, composer, changed);
         break;
      }
      default: {
         // Here value holds the caller's changed flags
         g1.t_2 composer = (g1.t_2)o;
         // ORing with 1 forces bit 0 on before G sees the value, whatever the caller stored; for
         // example, value 6 becomes 7.
         p7.f_2.h(g1.u_2.G(this.value | 1), composer, this.content, this.onClick, this.selected);
         break;
      }
      }

      return kotlin.Unit.INSTANCE;
   }

   /**
    * Sets variant 1, where value carries flags instead of an item value.
    */
   public ContentLambda(u1.r_2 content, wg.a_2 onClick, boolean selected, int value) {
      this.variant = 1;
      this.content = content;
      this.onClick = onClick;
      this.selected = selected;
      this.value = value;
   }
}
