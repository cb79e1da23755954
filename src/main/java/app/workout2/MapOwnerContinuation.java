/*
 * Resumes AchievementFetcher.refineElevationIfNeeded. Each resumption records the result, sets the
 * top bit of state while keeping its lower bits, and calls the method again with this object.
 */
package app.workout2;

import og.ContinuationImpl;

public final class MapOwnerContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final AchievementFetcher owner;

   public MapOwnerContinuation(AchievementFetcher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return AchievementFetcher.refineElevationIfNeeded(this.owner, this);
   }
}
