/*
 * Holds a local key for a default indication value and two shared RippleSpecs, bounded and
 * unbounded, both with NaN radius and unspecified color. create returns one of these when it can
 * instead of allocating a new spec.
 */
package app.ui2;

public abstract class IndicationDefaults {
    public static final app.run.db.LocalKey defaultBorder;
    public static final RippleSpec disabledBorder;
    public static final RippleSpec enabledBorder;

    static {
        app.database.LocalFactory factory = new app.database.LocalFactory(19);
        defaultBorder = new app.run.db.LocalKey(factory);
        long color = app.functions.Color2.Unspecified;
        enabledBorder = new RippleSpec(true, Float.NaN, color);
        disabledBorder = new RippleSpec(false, Float.NaN, color);
    }

    /**
     * Bit 0 of defaults forces bounded to true and bit 1 forces radius to NaN, whatever was
     * passed. The color is always Unspecified.
     */
    public static RippleSpec create(boolean bounded, float radius, int defaults) {
        if ((defaults & 1) != 0) {
            bounded = true;
        }
        if ((defaults & 2) != 0) {
            radius = Float.NaN;
        }
        long color = app.functions.Color2.Unspecified;
        // the shared instances cover the case where radius and color were left unspecified
        if (units.DpUtil.sameDp(radius, Float.NaN) && app.functions.Color2.sameColor(color, color)) {
            return bounded ? enabledBorder : disabledBorder;
        }
        // Any radius that sameDp does not match to NaN gets a fresh spec.
        return new RippleSpec(bounded, radius, color);
    }
}
