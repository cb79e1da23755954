/*
 * Immutable sync state that holds one timestamp. Two instances are equal exactly when their at
 * values match, and hashCode comes from that same value.
 */
package app.sync;

public final class CloudInstant implements SyncState {
    public final long at;

    public CloudInstant(long at) {
        this.at = at;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CloudInstant) && this.at == ((CloudInstant) obj).at;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.at);
    }

    public String toString() {
        return "AllInCloud(at=" + this.at + ')';
    }
}
