/*
 * Holds one GpsTracker reference, fixed at construction, in config.
 */
package app.tracking;

public final class StateHolder {
    public final GpsTracker config;

    public StateHolder(GpsTracker config) {
        this.config = config;
    }
}
