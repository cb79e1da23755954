// Stand-in for the app's ad service (util.AdsManager): no ads are loaded here; ad rows stay hidden.
package util;

public final class AdsManager {
    private AdsManager() {
    }

    public static void prepare() {
    }
}
