// Stand-in for Compose's Color constants under the name app.functions.TimeRange: Unspecified (UNSET, with its
// code).
package app.functions;

public final class TimeRange {
    public static final long UNSET = g1.StandInColors.UNSPECIFIED;
    public static final int UNSET_CODE = Long.hashCode(UNSET);

    private TimeRange() {
    }
}
