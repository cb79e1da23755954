/*
 * Resumes AchievementFetcher.buildSummary. Each resumption stores the result, sets the top bit of
 * state while keeping its lower bits, and re-enters buildSummary with a null entity and this
 * object. The scope field is not assigned in this class.
 */
package app.workout2;

import og.ContinuationImpl;
import app.sync2.RunStatisticEntity;

public final class MapStateContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final AchievementFetcher owner;
   public RunStatisticEntity scope;

   public MapStateContinuation(AchievementFetcher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return AchievementFetcher.buildSummary(this.owner, (RunStatisticEntity)null, this);
   }
}
