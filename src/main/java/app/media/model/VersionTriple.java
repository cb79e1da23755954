/*
 * Mutable triple of ints that compares and hashes by value.
 */
package app.media.model;

public final class VersionTriple {
    public int major;
    public int minor;
    public int patch;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // getClass is compared rather than using instanceof, so only exact VersionTriple objects
        // can be equal.
        if (other == null || VersionTriple.class != other.getClass()) {
            return false;
        }
        final VersionTriple other2 = (VersionTriple) other;
        if (this.major != other2.major) {
            return false;
        }
        if (this.minor != other2.minor) {
            return false;
        }
        return this.patch == other2.patch;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For 1.2.3 the hash is (1*31+2)*31+3 = 1026. Changing a
        // field while the object sits in a hash set breaks lookup.
        return this.patch + (((this.major * 31) + this.minor) * 31);
    }
}
