package height;

import java.util.Locale;

/** A height for the imperial display: whole feet and the remaining inches, e.g. "5 ft 10.87 in". */
public final class Converter {
    public float feet;
    public float inches;
    public float centimeters;

    public String format() {
        return String.format(Locale.US, "%d ft %.2f in", (int) feet, inches);
    }
}
