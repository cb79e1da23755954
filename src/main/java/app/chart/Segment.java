/*
 * Value type pairing an int colour with a list of GeoPoints, with equality and hashing over both
 * fields. Because the list can be mutated and its contents feed hashCode, changing it after the
 * segment is placed in a hashed collection breaks lookups.
 */
package app.chart;

import java.util.ArrayList;

public final class Segment {
    public final int color;
    public final ArrayList<org.osmdroid.util.GeoPoint> points;

    public Segment(int color, ArrayList<org.osmdroid.util.GeoPoint> points) {
        this.points = points;
        this.color = color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Segment)) {
            return false;
        }
        Segment segment2 = (Segment) obj;
        return this.points.equals(segment2.points) && this.color == segment2.color;
    }

    public final int hashCode() {
        // The hash is color + 31·points.hashCode(); for example, colour 1 and a list hash of 2
        // give 63.
        return Integer.hashCode(this.color) + (this.points.hashCode() * 31);
    }

    public final String toString() {
        return "Segment(points=" + this.points + ", color=" + this.color + ")";
    }
}
