/*
 * Turns app entities into SQLite INSERT statements. Each instance is fixed to one tableId:
 * getTableName returns the full INSERT text for that id, and bindStatement fills its positional
 * placeholders from an entity cast to the matching type. Both methods branch on the same tableId,
 * so each SQL string and its bind sequence must stay paired, and the column order in the query
 * decides which index each field takes. Several ids share a query: 9 repeats 0, 10 repeats 1, 13
 * to 15 repeat 5 to 7, and 11 matches the fallback used for every id outside 0 to 15.
 */
package app.sync2

import androidx.room.EntityInsertAdapter
import app.db.DbStatement

// tableId selects both the insert query and the entity type bound to it
class RunEntityInserter(val tableId: Int) : EntityInsertAdapter() {
    /**
     * Returns the complete INSERT statement rather than a bare table name. The conflict clause
     * differs by table. OR ABORT makes a key clash fail the statement with an error. OR REPLACE
     * deletes the clashing row and writes the new one. OR IGNORE skips the new row without an
     * error.
     */
    override fun getTableName(): String = when(tableId) {
        // nullif(?, 0) turns a bound id of 0 into NULL, so the row is not stored with the literal
        // id 0. For example, id 0 inserts as NULL and is left to the table's own key handling,
        // while id 42 inserts as 42.
        0 -> "INSERT OR ABORT INTO `run_my_workout` (`id`,`name`,`sort`,`tsCreate`,`tsUpdate`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        1 -> "INSERT OR ABORT INTO `run_my_workout_item` (`id`,`idWorkout`,`pos`,`tip`,`secondTask`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        // This query has no nullif, so the profile id is written exactly as bound, including 0.
        // Under OR REPLACE, a second insert with the same key overwrites the earlier profile row
        // instead of failing.
        2 -> "INSERT OR REPLACE INTO `profile` (`id`,`name`,`dateBirthday`,`sex`,`rost`,`ves`,`vesSuper`,`fis`,`jsonFields`,`idOut`,`versionOut`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Tasks and task days bind their id directly and replace on a clash, so inserting the same
        // id twice leaves one row holding the later values.
        3 -> "INSERT OR REPLACE INTO `run_tasks` (`id`,`name`,`note`,`idImage`,`tip`) VALUES (?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `run_tasks_day` (`id`,`level`,`day`,`idTask`,`secondTask`) VALUES (?,?,?,?,?)"
        // Of the 26 placeholders, only the first is wrapped in nullif. The other 25 map one to one
        // onto the columns after id, and bindStatement fills them at indices 2 to 26.
        5 -> "INSERT OR ABORT INTO `run_statistic` (`id`,`level`,`day`,`dateStart`,`dateFinish`,`durationSec`,`distanceM`,`avgSpeed`,`steps`,`kcal`,`isGps`,`isCompleted`,`isIndoor`,`idMyWorkout`,`myName`,`hrAvg`,`hrMax`,`goalType`,`goalValue`,`draft`,`isMine`,`del`,`idOut`,`versionOut`,`tsStart`,`tsFinish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR ABORT INTO `run_statistic_detail` (`id`,`idStatistic`,`tip`,`dateStart`,`dateFinish`,`durationSec`,`distanceM`,`del`,`idOut`,`versionOut`,`tsStart`,`tsFinish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR ABORT INTO `run_stat_gps` (`id`,`idStatistic`,`date`,`latitude`,`longitude`,`speed`,`altitude`,`accuracy`,`tipBegin`,`steps`,`distanceM`,`pressureHpa`,`altitudeDem`,`vAccuracy`,`altitudeMsl`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Under OR IGNORE, a pulse sample that clashes with an existing key or unique constraint
        // is dropped silently and the stored sample stays.
        8 -> "INSERT OR IGNORE INTO `run_stat_pulse` (`id`,`idStatistic`,`date`,`bpm`,`tip`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        9 -> "INSERT OR ABORT INTO `run_my_workout` (`id`,`name`,`sort`,`tsCreate`,`tsUpdate`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        10 -> "INSERT OR ABORT INTO `run_my_workout_item` (`id`,`idWorkout`,`pos`,`tip`,`secondTask`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        // Same text as the fallback below, which every tableId outside 0 to 15 also receives,
        // negative ids included.
        11 -> "INSERT OR ABORT INTO `run_achievement` (`id`,`tip`,`value`,`date`,`idStatistic`,`statIdOut`,`isShown`,`del`,`idOut`,`versionOut`,`ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        // The version table has no id column and name is the first value, so no nullif applies. A
        // clashing row is skipped, which leaves the stored value, version and flags untouched.
        12 -> "INSERT OR IGNORE INTO `version` (`name`,`value`,`version`,`newVersion`,`isLoad`,`sort`) VALUES (?,?,?,?,?,?)"
        13 -> "INSERT OR ABORT INTO `run_statistic` (`id`,`level`,`day`,`dateStart`,`dateFinish`,`durationSec`,`distanceM`,`avgSpeed`,`steps`,`kcal`,`isGps`,`isCompleted`,`isIndoor`,`idMyWorkout`,`myName`,`hrAvg`,`hrMax`,`goalType`,`goalValue`,`draft`,`isMine`,`del`,`idOut`,`versionOut`,`tsStart`,`tsFinish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        14 -> "INSERT OR ABORT INTO `run_statistic_detail` (`id`,`idStatistic`,`tip`,`dateStart`,`dateFinish`,`durationSec`,`distanceM`,`del`,`idOut`,`versionOut`,`tsStart`,`tsFinish`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        15 -> "INSERT OR ABORT INTO `run_stat_gps` (`id`,`idStatistic`,`date`,`latitude`,`longitude`,`speed`,`altitude`,`accuracy`,`tipBegin`,`steps`,`distanceM`,`pressureHpa`,`altitudeDem`,`vAccuracy`,`altitudeMsl`,`del`,`idOut`,`versionOut`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `run_achievement` (`id`,`tip`,`value`,`date`,`idStatistic`,`statIdOut`,`isShown`,`del`,`idOut`,`versionOut`,`ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Fills the placeholders of the query for the same tableId, using 1-based indices in that
     * query's column order. The unchecked cast comes first in every branch, so a null entity or
     * one of another type throws before any value is bound.
     */
    override fun bindStatement(statement: DbStatement, entity: Any?) {
        when (tableId) {
            0 -> { val e = entity as RunMyWorkoutEntity
                // Bound as is; the nullif in the SQL, not this code, turns 0 into NULL.
                statement.bindLong(1, e.id)
                statement.bindString(2, e.name)
                statement.bindLong(3, e.sort.toLong())
                statement.bindLong(4, e.tsCreate)
                statement.bindLong(5, e.tsUpdate)
                statement.bindLong(6, e.del.toLong())
                statement.bindLong(7, e.idOut)
                statement.bindLong(8, e.versionOut.toLong())
            }
            // Eight values in the query's column order: id, idWorkout, pos, tip, secondTask, del,
            // idOut, versionOut. Adding a column means changing both the SQL and these indices.
            1 -> { val e = entity as MyWorkoutItem
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idWorkout)
                statement.bindLong(3, e.pos.toLong())
                statement.bindLong(4, e.tip)
                statement.bindLong(5, e.secondTask)
                statement.bindLong(6, e.del.toLong())
                statement.bindLong(7, e.idOut)
                statement.bindLong(8, e.versionOut.toLong())
            }
            // Eleven values with no nullif in the SQL, so id and every other field reach the table
            // unchanged. rost, ves and vesSuper are bound as floating-point values through
            // bindDouble.
            2 -> { val e = entity as ProfileEntity
                statement.bindLong(1, e.id)
                statement.bindString(2, e.name)
                statement.bindString(3, e.dateBirthday)
                statement.bindLong(4, e.sex.toLong())
                statement.bindDouble(5, e.rost)
                statement.bindDouble(6, e.ves)
                statement.bindDouble(7, e.vesSuper)
                statement.bindLong(8, e.fis.toLong())
                statement.bindString(9, e.jsonFields)
                statement.bindLong(10, e.idOut)
                statement.bindLong(11, e.versionOut.toLong())
            }
            // Five values, with the id bound directly because this query and the task-day query
            // both lack nullif. idImage goes through bindString, tip through bindLong.
            3 -> { val e = entity as RunTaskEntity
                statement.bindLong(1, e.id)
                statement.bindString(2, e.name)
                statement.bindString(3, e.note)
                statement.bindString(4, e.idImage)
                statement.bindLong(5, e.tip)
            }
            // The bind order must match the run_tasks_day column list: id, level, day, idTask,
            // secondTask.
            4 -> { val e = entity as TaskDayEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.level.toLong())
                statement.bindLong(3, e.day.toLong())
                statement.bindLong(4, e.idTask)
                statement.bindLong(5, e.secondTask)
            }
            // The binding order must track all 26 columns exactly. dateStart and dateFinish are
            // strings at 4 and 5, and tsStart and tsFinish are longs at the very end, at 25 and
            // 26. Inserting a column means renumbering every later index here and in branch 13.
            5 -> { val e = entity as RunStatisticEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.level.toLong())
                statement.bindLong(3, e.day.toLong())
                statement.bindString(4, e.dateStart)
                statement.bindString(5, e.dateFinish)
                statement.bindLong(6, e.durationSec.toLong())
                // distanceM, avgSpeed and kcal are bound as doubles; the counts and flags around
                // them are bound as longs.
                statement.bindDouble(7, e.distanceM.toDouble())
                statement.bindDouble(8, e.avgSpeed.toDouble())
                statement.bindLong(9, e.steps.toLong())
                statement.bindDouble(10, e.kcal.toDouble())
                statement.bindLong(11, e.isGps.toLong())
                statement.bindLong(12, e.isCompleted.toLong())
                statement.bindLong(13, e.isIndoor.toLong())
                statement.bindLong(14, e.idMyWorkout)
                statement.bindString(15, e.myName)
                statement.bindLong(16, e.hrAvg.toLong())
                statement.bindLong(17, e.hrMax.toLong())
                statement.bindLong(18, e.goalType.toLong())
                statement.bindLong(19, e.goalValue.toLong())
                statement.bindLong(20, e.draft.toLong())
                statement.bindLong(21, e.isMine.toLong())
                statement.bindLong(22, e.del.toLong())
                // idOut and versionOut follow del in every synced table, but their indices shift
                // with each table's column count. They are 7 and 8 for workouts and 23 and 24
                // here.
                statement.bindLong(23, e.idOut)
                statement.bindLong(24, e.versionOut.toLong())
                statement.bindLong(25, e.tsStart)
                statement.bindLong(26, e.tsFinish)
            }
            // Twelve values. tsStart and tsFinish come last at 11 and 12, after idOut and
            // versionOut, matching the column list.
            6 -> { val e = entity as RunStatisticDetailEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idStatistic)
                statement.bindLong(3, e.tip)
                statement.bindString(4, e.dateStart)
                statement.bindString(5, e.dateFinish)
                statement.bindLong(6, e.durationSec.toLong())
                statement.bindDouble(7, e.distanceM.toDouble())
                statement.bindLong(8, e.del.toLong())
                statement.bindLong(9, e.idOut)
                statement.bindLong(10, e.versionOut.toLong())
                statement.bindLong(11, e.tsStart)
                statement.bindLong(12, e.tsFinish)
            }
            7 -> { val e = entity as StatGpsEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idStatistic)
                statement.bindLong(3, e.date)
                statement.bindDouble(4, e.latitude)
                statement.bindDouble(5, e.longitude)
                statement.bindDouble(6, e.speed.toDouble())
                statement.bindDouble(7, e.altitude.toDouble())
                statement.bindDouble(8, e.accuracy.toDouble())
                statement.bindLong(9, e.tipBegin.toLong())
                statement.bindLong(10, e.steps.toLong())
                statement.bindDouble(11, e.distanceM.toDouble())
                statement.bindDouble(12, e.pressureHpa.toDouble())
                statement.bindDouble(13, e.altitudeDem.toDouble())
                statement.bindDouble(14, e.vAccuracy.toDouble())
                statement.bindDouble(15, e.altitudeMsl.toDouble())
                statement.bindLong(16, e.del.toLong())
                statement.bindLong(17, e.idOut)
                statement.bindLong(18, e.versionOut.toLong())
            }
            // Eight values, matching the pulse query, which uses OR IGNORE. A sample that clashes
            // with an existing key leaves the stored one in place.
            8 -> { val e = entity as StatPulseEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idStatistic)
                statement.bindLong(3, e.date)
                statement.bindLong(4, e.bpm.toLong())
                statement.bindLong(5, e.tip)
                statement.bindLong(6, e.del.toLong())
                statement.bindLong(7, e.idOut)
                statement.bindLong(8, e.versionOut.toLong())
            }
            // Same bindings as branch 0. If either branch changes without the other, ids 0 and 9
            // will write different values into run_my_workout.
            9 -> { val e = entity as RunMyWorkoutEntity
                statement.bindLong(1, e.id)
                statement.bindString(2, e.name)
                statement.bindLong(3, e.sort.toLong())
                statement.bindLong(4, e.tsCreate)
                statement.bindLong(5, e.tsUpdate)
                statement.bindLong(6, e.del.toLong())
                statement.bindLong(7, e.idOut)
                statement.bindLong(8, e.versionOut.toLong())
            }
            // Same bindings as branch 1, so both ids fill run_my_workout_item identically.
            10 -> { val e = entity as MyWorkoutItem
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idWorkout)
                statement.bindLong(3, e.pos.toLong())
                statement.bindLong(4, e.tip)
                statement.bindLong(5, e.secondTask)
                statement.bindLong(6, e.del.toLong())
                statement.bindLong(7, e.idOut)
                statement.bindLong(8, e.versionOut.toLong())
            }
            11 -> { val e = entity as RunAchievementEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.tip)
                statement.bindDouble(3, e.value.toDouble())
                statement.bindString(4, e.date)
                statement.bindLong(5, e.idStatistic)
                statement.bindLong(6, e.statIdOut)
                statement.bindLong(7, e.isShown.toLong())
                statement.bindLong(8, e.del.toLong())
                statement.bindLong(9, e.idOut)
                statement.bindLong(10, e.versionOut.toLong())
                statement.bindLong(11, e.ts)
            }
            // Six values starting at index 1 with name, because the version query has no id
            // column.
            12 -> { val e = entity as VersionEntity
                statement.bindString(1, e.name)
                statement.bindString(2, e.value)
                statement.bindLong(3, e.version.toLong())
                statement.bindLong(4, e.newVersion.toLong())
                statement.bindLong(5, e.isLoad.toLong())
                statement.bindLong(6, e.sort.toLong())
            }
            // Repeats branch 5 index for index, against the same 26-column run_statistic query.
            13 -> { val e = entity as RunStatisticEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.level.toLong())
                statement.bindLong(3, e.day.toLong())
                statement.bindString(4, e.dateStart)
                statement.bindString(5, e.dateFinish)
                statement.bindLong(6, e.durationSec.toLong())
                statement.bindDouble(7, e.distanceM.toDouble())
                statement.bindDouble(8, e.avgSpeed.toDouble())
                statement.bindLong(9, e.steps.toLong())
                statement.bindDouble(10, e.kcal.toDouble())
                statement.bindLong(11, e.isGps.toLong())
                statement.bindLong(12, e.isCompleted.toLong())
                statement.bindLong(13, e.isIndoor.toLong())
                statement.bindLong(14, e.idMyWorkout)
                statement.bindString(15, e.myName)
                statement.bindLong(16, e.hrAvg.toLong())
                statement.bindLong(17, e.hrMax.toLong())
                statement.bindLong(18, e.goalType.toLong())
                statement.bindLong(19, e.goalValue.toLong())
                statement.bindLong(20, e.draft.toLong())
                statement.bindLong(21, e.isMine.toLong())
                statement.bindLong(22, e.del.toLong())
                statement.bindLong(23, e.idOut)
                statement.bindLong(24, e.versionOut.toLong())
                statement.bindLong(25, e.tsStart)
                statement.bindLong(26, e.tsFinish)
            }
            // Repeats branch 6 against the same run_statistic_detail query.
            14 -> { val e = entity as RunStatisticDetailEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idStatistic)
                statement.bindLong(3, e.tip)
                statement.bindString(4, e.dateStart)
                statement.bindString(5, e.dateFinish)
                statement.bindLong(6, e.durationSec.toLong())
                statement.bindDouble(7, e.distanceM.toDouble())
                statement.bindLong(8, e.del.toLong())
                statement.bindLong(9, e.idOut)
                statement.bindLong(10, e.versionOut.toLong())
                statement.bindLong(11, e.tsStart)
                statement.bindLong(12, e.tsFinish)
            }
            // Repeats branch 7 against the same run_stat_gps query.
            15 -> { val e = entity as StatGpsEntity
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.idStatistic)
                statement.bindLong(3, e.date)
                statement.bindDouble(4, e.latitude)
                statement.bindDouble(5, e.longitude)
                statement.bindDouble(6, e.speed.toDouble())
                statement.bindDouble(7, e.altitude.toDouble())
                statement.bindDouble(8, e.accuracy.toDouble())
                statement.bindLong(9, e.tipBegin.toLong())
                statement.bindLong(10, e.steps.toLong())
                statement.bindDouble(11, e.distanceM.toDouble())
                statement.bindDouble(12, e.pressureHpa.toDouble())
                statement.bindDouble(13, e.altitudeDem.toDouble())
                statement.bindDouble(14, e.vAccuracy.toDouble())
                statement.bindDouble(15, e.altitudeMsl.toDouble())
                statement.bindLong(16, e.del.toLong())
                statement.bindLong(17, e.idOut)
                statement.bindLong(18, e.versionOut.toLong())
            }
            else -> { val e = entity as RunAchievementEntity
                // This branch is reached for tableId 16 and above and for negative ids, and it
                // matches branch 11 exactly. The cast fails for any entity that is not a
                // RunAchievementEntity.
                statement.bindLong(1, e.id)
                statement.bindLong(2, e.tip)
                statement.bindDouble(3, e.value.toDouble())
                statement.bindString(4, e.date)
                statement.bindLong(5, e.idStatistic)
                statement.bindLong(6, e.statIdOut)
                statement.bindLong(7, e.isShown.toLong())
                statement.bindLong(8, e.del.toLong())
                statement.bindLong(9, e.idOut)
                statement.bindLong(10, e.versionOut.toLong())
                statement.bindLong(11, e.ts)
            }
        }
    }

}
