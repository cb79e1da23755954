/*
 * Declares the Room entity for the run_statistic_detail table; the secondary constructor builds
 * new rows without giving an id.
 */
package app.sync2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "run_statistic_detail",
)
data class RunStatisticDetailEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,

    val idStatistic: Long,
    val tip: Int,

    val dateStart: String,

    val dateFinish: String,

    val durationSec: Int,

    val distanceM: Double,

    val del: Int,

    val idOut: Long,

    val versionOut: Long,

    val tsStart: Long,

    val tsFinish: Long,
) {
    /**
     * Passes 0 as id; with autoGenerate = true, Room treats 0 as unset and assigns a new key on
     * insert. Only idStatistic, tip, dateStart and tsStart are required; the rest default to empty
     * or zero.
     */
    constructor(
        idStatistic: Long, tip: Int,
        dateStart: String, dateFinish: String = "",
        durationSec: Int = 0, distanceM: Double = 0.0,
        del: Int = 0, idOut: Long = 0, versionOut: Long = 0,
        tsStart: Long, tsFinish: Long = 0,
    ) : this(
        0, idStatistic, tip,
        dateStart, dateFinish,
        durationSec, distanceM,
        del, idOut, versionOut,
        tsStart, tsFinish,
    )
}
