/*
 * An immutable count of satellites (used, visible, strong) with value equality and a readable
 * toString.
 */
package app.tracking;

import common.HashUtils;
import support.HashUtil;

public final class SatelliteInfo {
    public final int strong;
    public final int used;
    public final int visible;

    /**
     * Arguments come as used, visible, strong, which differs from the field declaration order.
     */
    public SatelliteInfo(int used, int visible, int strong) {
        this.used = used;
        this.visible = visible;
        this.strong = strong;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SatelliteInfo)) {
            return false;
        }
        SatelliteInfo satelliteInfo = (SatelliteInfo) other;
        return this.used == satelliteInfo.used && this.visible == satelliteInfo.visible && this.strong == satelliteInfo.strong;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.strong) + HashUtil.mixInt(this.visible, Integer.hashCode(this.used) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text lists used, visible, strong in constructor order.
        StringBuilder builder = HashUtil.startWithTwoInts(this.used, this.visible, "SatelliteInfo(used=", ", visible=", ", strong=");
        return HashUtils.finishWithInt(builder, this.strong, ")");
    }
}
