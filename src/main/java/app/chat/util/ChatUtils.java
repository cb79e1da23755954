package app.chat.util;

/**
 * Small shared helpers. haversineDistance is the GPS filter's distance (app.tracking.PositionTracker).
 */
public final class ChatUtils {
    private ChatUtils() {
    }

    /** Great-circle distance in metres between two WGS84 points. */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
