// Stand-in for Compose's spring() builder (its default-arguments form) under the name animation.SpringFactory.
package animation;

public final class SpringFactory {
    private SpringFactory() {
    }

    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        return new SpringSpec((defaults & 1) != 0 ? 1.0F : dampingRatio, (defaults & 2) != 0 ? 1500.0F : stiffness,
                (defaults & 4) != 0 ? null : visibilityThreshold);
    }
}
