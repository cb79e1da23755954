/*
 * Maps values between two coordinate ranges using fixed endpoints. interpolate scales a value by
 * sumX onto sx1..sx2. interpolateReverse scales a value within x1..x2 onto the yo range, measured
 * back from yo2.
 */
package app.chart;

public final class RangeInterpolator {
    public final double sumX;
    public final float sx1;
    public final float sx2;
    public final double x1;
    public final double x2;
    public final float yo1;
    public final float yo2;

    public RangeInterpolator(float sx1, float yo1, float sx2, float yo2, double sumX, double x1, double x2) {
        this.sx1 = sx1;
        this.yo1 = yo1;
        this.sx2 = sx2;
        this.yo2 = yo2;
        this.sumX = sumX;
        this.x1 = x1;
        this.x2 = x2;
    }

    /**
     * The ratio d / sumX goes to ck.g_2.j with bounds 0 and 1, and the output is sx1 + r·(sx2 −
     * sx1). For example, sx1 10 and sx2 110 give 10 + 100·r. A sumX of 0 makes the ratio infinite
     * or NaN.
     */
    public final float interpolate(double d) {
        double dualValue = ck.g_2.j(d / this.sumX, 0.0d, 1.0d);
        double span = this.sx2 - this.sx1;
        return this.sx1 + (float) (dualValue * span);
    }

    public final float interpolateReverse(double d) {
        Double valueOf = Double.valueOf(this.x2 - this.x1);
        // An empty range falls back to a divisor of 1
        if (!(valueOf.doubleValue() != 0.0d)) {
            valueOf = null;
        }
        double dualValue = ck.g_2.j((d - this.x1) / (valueOf != null ? valueOf.doubleValue() : 1.0d), 0.0d, 1.0d);
        float span = this.yo2 - this.yo1;
        // Subtracting from yo2 means a factor of 0 gives yo2 and a factor of 1 gives yo1. For
        // example, yo1 0, yo2 200 and factor 0.25 give 150.
        return this.yo2 - (float) (dualValue * span);
    }
}
