/*
 * Holds one achievement row together with its idOut, versionOut and statIdOut fields, and supplies
 * equals, hashCode and toString written out over all nine fields. equals compares value with
 * Double.compareTo, so NaN equals NaN while 0.0 and -0.0 differ. That matches value.hashCode(), so
 * equal objects always hash alike.
 */
package app.sync2

class UnsyncedAchievement(
    val id: Long,
    val tip: Int,
    val value: Double,
    val date: String,
    val isShown: Int,
    val del: Int,
    val idOut: Long,
    val versionOut: Long,
    val statIdOut: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsyncedAchievement) return false
        // Every field must match. Dropping one here without also dropping it from hashCode would
        // still be consistent, but adding one to hashCode alone would not be.
        return id == other.id &&
            tip == other.tip &&
            value.compareTo(other.value) == 0 &&
            date == other.date &&
            isShown == other.isShown &&
            del == other.del &&
            idOut == other.idOut &&
            versionOut == other.versionOut &&
            statIdOut == other.statIdOut
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Int fields are added directly, while Long, Double and String fields go through
        // hashCode(), and each step multiplies the running result by 31.
        result = 31 * result + tip
        result = 31 * result + value.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + isShown
        result = 31 * result + del
        result = 31 * result + idOut.hashCode()
        result = 31 * result + versionOut.hashCode()
        result = 31 * result + statIdOut.hashCode()
        return result
    }

    /**
     * All nine fields are printed in declaration order. date is printed as stored, without quotes.
     */
    override fun toString(): String {
        return "UnsyncedAchievement(" +
            "id=${id}, " +
            "tip=${tip}, " +
            "value=${value}, " +
            "date=${date}, " +
            "isShown=${isShown}, " +
            "del=${del}, " +
            "idOut=${idOut}, " +
            "versionOut=${versionOut}, " +
            "statIdOut=${statIdOut}" +
            ")"
    }
}
