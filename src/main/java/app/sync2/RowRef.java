/*
 * Immutable pair of a row id and its versionOut with value equality, so two refs match only when
 * both numbers match.
 */
package app.sync2;

/**
 * @brief Row id with its outgoing version.
 */
public final class RowRef {
    public final long id;
    public final long versionOut;

    public RowRef(long id, long versionOut) {
        this.id = id;
        this.versionOut = versionOut;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RowRef)) {
            return false;
        }
        RowRef other = (RowRef) o;
        if (id != other.id) {
            return false;
        }
        return versionOut == other.versionOut;
    }

    @Override
    public final int hashCode() {
        // Folds in id first and versionOut second. For id=1 and versionOut=2 this gives 1*31+2 =
        // 33, while id=2 and versionOut=1 gives 63, so swapped values hash differently.
        int result = Long.hashCode(id) * 31;
        return Long.hashCode(versionOut) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = s1.r_2.s("RowRef(id=", id, ", versionOut=");
        return j6.a_2.p(versionOut, ")", builder);
    }
}
