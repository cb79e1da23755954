/*
 * Holds a maximum plus observable value and target float states, and is saved and restored through
 * the Saver built from SaverLambda and RestorerLambda. fraction() divides the current value by the
 * maximum, and setCoercedValue stores a bounded value into the value state.
 */
package app.ui2;

import app.dispatch3.StateHolder;
import app.run.db.FloatState;
import app.support.AppUtils2;
import saving.SaverFactory;

public final class ProgressController {
   public static final StateHolder Saver =
           SaverFactory.create(new SaverLambda(5, (byte) 0), new RestorerLambda(0));
   public final FloatState targetState;

   /**
    * Mutable and not observable, unlike the two FloatState fields, so changing it alone does not
    * notify readers of the states.
    */
   public float maxValue;
   public final FloatState valueState;


   public ProgressController(float maxValue, float value, float target) {
      this.maxValue = maxValue;
      this.targetState = new FloatState(target);
      this.valueState = new FloatState(value);
   }

   public final float fraction() {
      float maxValue = this.maxValue;
      float result;
      // A zero maximum yields 0 instead of dividing; for example, a maximum of 10 and a value of
      // 2.5 give 0.25.
      if (maxValue == 0.0F) {
         result = 0.0F;
      } else {
         result = this.valueState.getFloatValue() / maxValue;
      }

      return result;
   }

   public final void setCoercedValue(float value) {
      // The value stored is whatever coerceInFloat returns for value with bounds maxValue and 0,
      // read at call time.
      float coerced = AppUtils2.coerceInFloat(value, maxValue, 0.0F);
      valueState.setFloatValue(coerced);
   }
}
