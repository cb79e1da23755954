package weight;

import java.util.Locale;

/** A weight for the imperial display: whole stones and the remaining pounds, e.g. "12 st 8.37 lb". */
public final class VesCalculator {
    public final int kind;
    public float kilograms;
    public int stones;
    public float pounds;
    public float totalPounds;

    public VesCalculator(int kind) {
        this.kind = kind;
    }

    public String format() {
        return String.format(Locale.US, "%d st %.2f lb", stones, pounds);
    }
}
