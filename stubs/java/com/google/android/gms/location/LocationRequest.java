// Stand-in for Play services' LocationRequest: priority and update intervals, read by the fused
// client stand-in (i9.FusedLocationClient).
package com.google.android.gms.location;

public final class LocationRequest {
    public final int priority;
    public final long intervalMillis;
    public final long minUpdateIntervalMillis;
    public final boolean waitForAccurateLocation;

    LocationRequest(Builder builder) {
        this.priority = builder.priority;
        this.intervalMillis = builder.intervalMillis;
        this.minUpdateIntervalMillis = builder.minUpdateIntervalMillis;
        this.waitForAccurateLocation = builder.waitForAccurateLocation;
    }

    public static final class Builder {
        int priority;
        long intervalMillis;
        long minUpdateIntervalMillis;
        boolean waitForAccurateLocation;

        /**
         * Takes any priority and interval, while the library's builder throws on a negative
         * interval or an unknown priority.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
            this.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            this.minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            this.waitForAccurateLocation = wait;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
