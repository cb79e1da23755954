/*
 * A no-argument action that reports through f$2 whether the Number from f$1.d() lies strictly
 * below minus half of f$0. Both $r8$classId branches run the same test, so the id does not change
 * the result.
 */
package app.workout;

public final class SwipeThresholdAction implements wg.a_2 {
    public final int $r8$classId;
    public final float f$0;
    public final x.c_2 f$1;
    public final wg.c_2 f$2;

    /**
     * r4 only selects the branch. f is the full distance whose negative half is the threshold.
     */
    public SwipeThresholdAction(wg.c_2 function1, x.c_2 animatable, float f, int r4) {
        this.$r8$classId = r4;
        this.f$2 = function1;
        this.f$1 = animatable;
        this.f$0 = f;
    }

    @Override
    public final Object invoke() {
        int r0 = this.$r8$classId;
        wg.c_2 function1 = this.f$2;
        switch (r0) {
            case 0:
                {
                    // past half of the swipe distance
                    Boolean z = ((Number) this.f$1.d()).floatValue() < -this.f$0 / 2;
                    function1.invoke(z);
                    break;
                }
            default:
                {
                    // Example: with f$0 = 200 the threshold is -100. A value of -150 sends true,
                    // while -50 or exactly -100 sends false.
                    Boolean z = ((Number) this.f$1.d()).floatValue() < -this.f$0 / 2;
                    function1.invoke(z);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
