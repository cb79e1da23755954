// Stand-in for Compose's SpringSpec (a spring animation's damping ratio, stiffness and visibility threshold)
// under the name animation.SpringSpec; the stand-in renderer runs no animation.
package animation;

public final class SpringSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
