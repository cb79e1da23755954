/*
 * Runs one fixed SQL statement against a DbConnection, chosen by the integer given at
 * construction, and returns its rows mapped to entity objects, a single count, a nullable profile,
 * or UnitValue.instance for writes. Every branch follows the same steps: cast the argument to
 * DbConnection, prepare the statement, bind a row limit where the SQL has a placeholder, step
 * through the results, and close the statement in a finally block. The result's type depends on
 * the index, so each caller must cast it to the type that index produces. Four indices hand the
 * connection to private helpers that work the same way. The only state is queryIndex, so a given
 * instance runs the same statement on every call.
 */
package app.sync2

import app.db.DbConnection
import app.dbutil.CursorUtil
import app.lazy.UnitValue
import wg.c_2

// Runs one of the sync queries on the given connection, chosen by queryIndex.
class SyncQueryFunction(
    val queryIndex: Int
) : c_2 {
  /**
   * Declared result is Any?, so nothing checks it at compile time: index 8 gives an Int, index 1 a
   * ProfileEntity or null, index 0 a MutableList. Casting p1 with as throws an exception if the
   * argument is not a DbConnection, null included, and this happens before any SQL is prepared.
   */
  override fun invoke(p1: Any?): Any? =
      when (queryIndex) {
        0 -> {
          // Rows come back grouped by workout, then by ascending pos, with id breaking ties
          // between equal positions. Only rows with del = 0 are read.
          val c = (p1 as DbConnection).prepare("SELECT * FROM run_my_workout_item WHERE del = 0 ORDER BY idWorkout, pos, id")
          try {
            // SELECT * gives no fixed column order, so each index is looked up once by name before
            // the loop and then reused for every row.
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfIdWorkout = CursorUtil.columnIndex(c, "idWorkout")
            val _columnIndexOfPos = CursorUtil.columnIndex(c, "pos")
            val _columnIndexOfTip = CursorUtil.columnIndex(c, "tip")
            val _columnIndexOfSecondTask = CursorUtil.columnIndex(c, "secondTask")
            val _columnIndexOfDel = CursorUtil.columnIndex(c, "del")
            val _columnIndexOfIdOut = CursorUtil.columnIndex(c, "idOut")
            val _columnIndexOfVersionOut = CursorUtil.columnIndex(c, "versionOut")
            val _result = mutableListOf<MyWorkoutItem>()
            // Each step() moves to the next row. An empty table ends the loop at once and returns
            // an empty list.
            while (c.step()) {
              // Long columns read into Int fields are narrowed with toInt(), which keeps only the
              // low 32 bits. For example, 4294967297L becomes 1.
              val _item: MyWorkoutItem =
                  MyWorkoutItem(
                      c.getLong(_columnIndexOfId),
                      c.getLong(_columnIndexOfIdWorkout),
                      c.getLong(_columnIndexOfPos).toInt(),
                      c.getLong(_columnIndexOfTip).toInt(),
                      c.getLong(_columnIndexOfSecondTask).toInt(),
                      c.getLong(_columnIndexOfDel).toInt(),
                      c.getLong(_columnIndexOfIdOut),
                      c.getLong(_columnIndexOfVersionOut)
                  )
              _result.add(_item)
            }
            _result
          } finally {
            // Closing in finally releases the statement even when step() or a getter throws
            // partway through the rows.
            c.close()
          }
        }
        1 -> {
          // Reads the single profile row with id 1.
          val c = (p1 as DbConnection).prepare("SELECT * FROM profile WHERE id = 1")
          try {
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfName = CursorUtil.columnIndex(c, "name")
            val _columnIndexOfDateBirthday = CursorUtil.columnIndex(c, "dateBirthday")
            val _columnIndexOfSex = CursorUtil.columnIndex(c, "sex")
            val _columnIndexOfRost = CursorUtil.columnIndex(c, "rost")
            val _columnIndexOfVes = CursorUtil.columnIndex(c, "ves")
            val _columnIndexOfVesSuper = CursorUtil.columnIndex(c, "vesSuper")
            val _columnIndexOfFis = CursorUtil.columnIndex(c, "fis")
            val _columnIndexOfJsonFields = CursorUtil.columnIndex(c, "jsonFields")
            val _columnIndexOfIdOut = CursorUtil.columnIndex(c, "idOut")
            val _columnIndexOfVersionOut = CursorUtil.columnIndex(c, "versionOut")
            val _result: ProfileEntity?
            if (c.step()) {
              _result =
                  ProfileEntity(
                      id = c.getLong(_columnIndexOfId).toInt(),
                      name = c.getText(_columnIndexOfName),
                      dateBirthday = c.getText(_columnIndexOfDateBirthday),
                      sex = c.getLong(_columnIndexOfSex).toInt(),
                      rost = c.getDouble(_columnIndexOfRost),
                      ves = c.getDouble(_columnIndexOfVes),
                      vesSuper = c.getDouble(_columnIndexOfVesSuper),
                      fis = c.getLong(_columnIndexOfFis).toInt(),
                      jsonFields = c.getText(_columnIndexOfJsonFields),
                      idOut = c.getLong(_columnIndexOfIdOut),
                      versionOut = c.getLong(_columnIndexOfVersionOut),
                  )
            } else {
              _result = null
            }
            _result
          } finally {
            c.close()
          }
        }
        2 -> {
          // This is the same statement and the same mapping as index 1, so both indices give equal
          // results for the same data.
          val c = (p1 as DbConnection).prepare("SELECT * FROM profile WHERE id = 1")
          try {
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfName = CursorUtil.columnIndex(c, "name")
            val _columnIndexOfDateBirthday = CursorUtil.columnIndex(c, "dateBirthday")
            val _columnIndexOfSex = CursorUtil.columnIndex(c, "sex")
            val _columnIndexOfRost = CursorUtil.columnIndex(c, "rost")
            val _columnIndexOfVes = CursorUtil.columnIndex(c, "ves")
            val _columnIndexOfVesSuper = CursorUtil.columnIndex(c, "vesSuper")
            val _columnIndexOfFis = CursorUtil.columnIndex(c, "fis")
            val _columnIndexOfJsonFields = CursorUtil.columnIndex(c, "jsonFields")
            val _columnIndexOfIdOut = CursorUtil.columnIndex(c, "idOut")
            val _columnIndexOfVersionOut = CursorUtil.columnIndex(c, "versionOut")
            val _result: ProfileEntity?
            if (c.step()) {
              _result =
                  ProfileEntity(
                      id = c.getLong(_columnIndexOfId).toInt(),
                      name = c.getText(_columnIndexOfName),
                      dateBirthday = c.getText(_columnIndexOfDateBirthday),
                      sex = c.getLong(_columnIndexOfSex).toInt(),
                      rost = c.getDouble(_columnIndexOfRost),
                      ves = c.getDouble(_columnIndexOfVes),
                      vesSuper = c.getDouble(_columnIndexOfVesSuper),
                      fis = c.getLong(_columnIndexOfFis).toInt(),
                      jsonFields = c.getText(_columnIndexOfJsonFields),
                      idOut = c.getLong(_columnIndexOfIdOut),
                      versionOut = c.getLong(_columnIndexOfVersionOut),
                  )
            } else {
              _result = null
            }
            _result
          } finally {
            c.close()
          }
        }
        3 -> {
          // OR IGNORE makes SQLite skip the row instead of failing when inserting it would break a
          // unique or primary-key constraint. Running this again while a row with id 1 exists
          // leaves that row and its values as they are, provided id is such a key.
          val c = (p1 as DbConnection).prepare("""
        INSERT OR IGNORE INTO profile (id, name, dateBirthday, sex, rost, ves,
            vesSuper, fis, jsonFields, idOut, versionOut)
        VALUES (1, '', '', 0, 0, 0, 0, 0, '{}', 0, 0)
        """)
          try {
            // A write needs one step() to run, and no rows are read back.
            c.step()
          } finally {
            c.close()
          }
          // Write branches return the UnitValue.instance singleton, so callers get the same object
          // for every write index.
          UnitValue.instance
        }
        4 -> {
          // DISTINCT removes repeated level/day pairs, and with no ORDER BY the list order is
          // whatever SQLite yields.
          val c = (p1 as DbConnection).prepare("SELECT DISTINCT level, day FROM run_tasks_day")
          try {
            val _result = mutableListOf<LevelDay>()
            while (c.step()) {
              // Read by position: 0 is level and 1 is day, in the order of the SELECT list.
              val _item: LevelDay = LevelDay(
                  c.getLong(0).toInt(),
                  c.getLong(1).toInt()
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        5 -> {
          // Loads every row of run_tasks with no filter or order.
          val c = (p1 as DbConnection).prepare("SELECT * FROM run_tasks")
          try {
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfName = CursorUtil.columnIndex(c, "name")
            val _columnIndexOfNote = CursorUtil.columnIndex(c, "note")
            val _columnIndexOfIdImage = CursorUtil.columnIndex(c, "idImage")
            val _columnIndexOfTip = CursorUtil.columnIndex(c, "tip")
            val _result = mutableListOf<RunTaskEntity>()
            while (c.step()) {
              // Named arguments are used here, so the constructor's parameter order does not have
              // to match the order of the column lookups.
              val _item: RunTaskEntity = RunTaskEntity(
                  id = c.getLong(_columnIndexOfId).toInt(),
                  tip = c.getLong(_columnIndexOfTip).toInt(),
                  name = c.getText(_columnIndexOfName),
                  note = c.getText(_columnIndexOfNote),
                  idImage = c.getText(_columnIndexOfIdImage),
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        6 -> {
          // Sorted by level, then day, then id, so the tasks of one day of one level come out
          // together.
          val c = (p1 as DbConnection).prepare("SELECT * FROM run_tasks_day ORDER BY level, day, id")
          try {
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfLevel = CursorUtil.columnIndex(c, "level")
            val _columnIndexOfDay = CursorUtil.columnIndex(c, "day")
            val _columnIndexOfIdTask = CursorUtil.columnIndex(c, "idTask")
            val _columnIndexOfSecondTask = CursorUtil.columnIndex(c, "secondTask")
            val _result = mutableListOf<TaskDayEntity>()
            while (c.step()) {
              val _item: TaskDayEntity = TaskDayEntity(
                  c.getLong(_columnIndexOfId).toInt(),
                  c.getLong(_columnIndexOfLevel).toInt(),
                  c.getLong(_columnIndexOfDay).toInt(),
                  c.getLong(_columnIndexOfIdTask).toInt(),
                  c.getLong(_columnIndexOfSecondTask).toInt()
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        7 -> {
          // Same statement and mapping as index 5.
          val c = (p1 as DbConnection).prepare("SELECT * FROM run_tasks")
          try {
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfName = CursorUtil.columnIndex(c, "name")
            val _columnIndexOfNote = CursorUtil.columnIndex(c, "note")
            val _columnIndexOfIdImage = CursorUtil.columnIndex(c, "idImage")
            val _columnIndexOfTip = CursorUtil.columnIndex(c, "tip")
            val _result = mutableListOf<RunTaskEntity>()
            while (c.step()) {
              val _item: RunTaskEntity = RunTaskEntity(
                  id = c.getLong(_columnIndexOfId).toInt(),
                  tip = c.getLong(_columnIndexOfTip).toInt(),
                  name = c.getText(_columnIndexOfName),
                  note = c.getText(_columnIndexOfNote),
                  idImage = c.getText(_columnIndexOfIdImage),
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        8 -> {
          // COUNT(*) with no GROUP BY always gives exactly one row, 0 on an empty table. The else
          // branch is a fallback that this statement does not reach.
          val c = (p1 as DbConnection).prepare("SELECT COUNT(*) FROM run_tasks_day")
          try {
            val _result: Int
            if (c.step()) {
              // The count is narrowed to Int. A count above Int.MAX_VALUE would wrap to a negative
              // value.
              _result = c.getLong(0).toInt()
            } else {
              _result = 0
            }
            _result
          } finally {
            c.close()
          }
        }
        9 -> {
          // There is no WHERE clause, so every task row is removed.
          val c = (p1 as DbConnection).prepare("DELETE FROM run_tasks")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        10 -> {
          // Adds up secondTask for each level/day pair. For example, rows for level 1 day 2 with
          // 60, 90 and 30 give one row (1, 2, 180). No ORDER BY is given.
          val c = (p1 as DbConnection).prepare("""
        SELECT level, day, SUM(secondTask) AS seconds FROM run_tasks_day
        GROUP BY level, day
        """)
          try {
            val _result = mutableListOf<DayPlanSeconds>()
            while (c.step()) {
              // Positions 0, 1 and 2 are level, day and the seconds alias, in SELECT order.
              val _item: DayPlanSeconds = DayPlanSeconds(
                  c.getLong(0).toInt(),
                  c.getLong(1).toInt(),
                  c.getLong(2).toInt()
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        11 -> {
          // Removes every row of run_tasks_day, so counts from index 8 drop to 0 afterwards.
          val c = (p1 as DbConnection).prepare("DELETE FROM run_tasks_day")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        12 -> {
          // Removes every achievement row, with no filter.
          val c = (p1 as DbConnection).prepare("DELETE FROM run_achievement")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        13 -> {
          // Counts only by the detail row's own versionOut. Unlike the else branch, it neither
          // checks the parent statistic nor applies a limit, so it can be larger than the list
          // that branch returns.
          val c = (p1 as DbConnection).prepare("SELECT COUNT(*) FROM run_statistic_detail WHERE versionOut = 0")
          try {
            val _result: Int
            if (c.step()) {
              _result = c.getLong(0).toInt()
            } else {
              _result = 0
            }
            _result
          } finally {
            c.close()
          }
        }
        14 -> {
          // Fills idStatistic for achievements that still hold 0 but carry a positive statIdOut.
          // It takes the id of the run_statistic row whose idOut matches. The EXISTS condition
          // limits the update to rows that have such a match, so an unmatched row keeps 0 instead
          // of getting the NULL that the empty subquery would produce. If several statistics share
          // one idOut, the scalar subquery uses the first row SQLite returns.
          val c = (p1 as DbConnection).prepare("""
        UPDATE run_achievement
           SET idStatistic = (SELECT s.id FROM run_statistic s WHERE s.idOut = run_achievement.statIdOut)
         WHERE idStatistic = 0 AND statIdOut > 0
           AND EXISTS (SELECT 1 FROM run_statistic s WHERE s.idOut = run_achievement.statIdOut)
        """)
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        15 -> {
          // Deletes all profile rows. Indices 1 and 2 then return null until index 3 inserts the
          // row with id 1 again.
          val c = (p1 as DbConnection).prepare("DELETE FROM profile")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        16 -> {
          // A pulse row is returned only when its versionOut is 0 and its statistic exists with a
          // positive idOut, a non-empty dateFinish and draft 0. Pulses of unfinished, draft or
          // missing statistics are skipped. s.idOut is added as statIdOut.
          val c = (p1 as DbConnection).prepare("""
        SELECT p.id AS id, p.idStatistic AS idStatistic, p.date AS date, p.bpm AS bpm,
               p.tip AS tip, p.del AS del, p.idOut AS idOut, p.versionOut AS versionOut,
               s.idOut AS statIdOut
        FROM run_stat_pulse p
        INNER JOIN run_statistic s ON s.id = p.idStatistic
        WHERE p.versionOut = 0 AND s.idOut > 0 AND s.dateFinish <> '' AND s.draft = 0
        ORDER BY p.id LIMIT ?
        """)
          try {
            // Binds the single ? placeholder, whose index starts at 1, to 500. At most 500 pulse
            // rows are returned per call, lowest ids first.
            c.bindLong(1, 500)
            val _result = mutableListOf<UnsyncedPulse>()
            while (c.step()) {
              // Values are read by position, so the nine constructor arguments must stay in the
              // same order as the SELECT list, from id at 0 to statIdOut at 8.
              val _item: UnsyncedPulse = UnsyncedPulse(
                  c.getLong(0),
                  c.getLong(1),
                  c.getLong(2),
                  c.getLong(3).toInt(),
                  c.getLong(4).toInt(),
                  c.getLong(5).toInt(),
                  c.getLong(6),
                  c.getLong(7),
                  c.getLong(8)
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        17 -> {
          // Takes workouts with versionOut 0, but skips rows that have del = 1 and idOut = 0. For
          // example, del 1 with idOut 0 is skipped, del 1 with idOut 42 is kept, and del 0 with
          // idOut 0 is kept.
          val c = (p1 as DbConnection).prepare("""
        SELECT * FROM run_my_workout
        WHERE versionOut = 0 AND NOT (del = 1 AND idOut = 0)
        ORDER BY id LIMIT ?
        """)
          try {
            // Caps the result at 999 rows, ordered by id. If 1200 workouts match, this returns the
            // first 999, while index 27 reports 1200.
            c.bindLong(1, 999)
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfName = CursorUtil.columnIndex(c, "name")
            val _columnIndexOfSort = CursorUtil.columnIndex(c, "sort")
            val _columnIndexOfTsCreate = CursorUtil.columnIndex(c, "tsCreate")
            val _columnIndexOfTsUpdate = CursorUtil.columnIndex(c, "tsUpdate")
            val _columnIndexOfDel = CursorUtil.columnIndex(c, "del")
            val _columnIndexOfIdOut = CursorUtil.columnIndex(c, "idOut")
            val _columnIndexOfVersionOut = CursorUtil.columnIndex(c, "versionOut")
            val _result = mutableListOf<RunMyWorkoutEntity>()
            while (c.step()) {
              val _item: RunMyWorkoutEntity = RunMyWorkoutEntity(
                  id = c.getLong(_columnIndexOfId),
                  name = c.getText(_columnIndexOfName),
                  sort = c.getLong(_columnIndexOfSort).toInt(),
                  tsCreate = c.getLong(_columnIndexOfTsCreate),
                  tsUpdate = c.getLong(_columnIndexOfTsUpdate),
                  del = c.getLong(_columnIndexOfDel).toInt(),
                  idOut = c.getLong(_columnIndexOfIdOut),
                  versionOut = c.getLong(_columnIndexOfVersionOut),
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        18 -> {
          // Same pending rule as index 17. In addition, only finished runs are taken: a non-empty
          // dateFinish and draft 0.
          val c = (p1 as DbConnection).prepare("""
        SELECT * FROM run_statistic
        WHERE versionOut = 0 AND dateFinish <> '' AND draft = 0
          AND NOT (del = 1 AND idOut = 0)
        ORDER BY id LIMIT ?
        """)
          try {
            c.bindLong(1, 999)
            val _columnIndexOfId = CursorUtil.columnIndex(c, "id")
            val _columnIndexOfLevel = CursorUtil.columnIndex(c, "level")
            val _columnIndexOfDay = CursorUtil.columnIndex(c, "day")
            val _columnIndexOfDateStart = CursorUtil.columnIndex(c, "dateStart")
            val _columnIndexOfDateFinish = CursorUtil.columnIndex(c, "dateFinish")
            val _columnIndexOfDurationSec = CursorUtil.columnIndex(c, "durationSec")
            val _columnIndexOfDistanceM = CursorUtil.columnIndex(c, "distanceM")
            val _columnIndexOfAvgSpeed = CursorUtil.columnIndex(c, "avgSpeed")
            val _columnIndexOfSteps = CursorUtil.columnIndex(c, "steps")
            val _columnIndexOfKcal = CursorUtil.columnIndex(c, "kcal")
            val _columnIndexOfIsGps = CursorUtil.columnIndex(c, "isGps")
            val _columnIndexOfIsCompleted = CursorUtil.columnIndex(c, "isCompleted")
            val _columnIndexOfIsIndoor = CursorUtil.columnIndex(c, "isIndoor")
            val _columnIndexOfIdMyWorkout = CursorUtil.columnIndex(c, "idMyWorkout")
            val _columnIndexOfMyName = CursorUtil.columnIndex(c, "myName")
            val _columnIndexOfHrAvg = CursorUtil.columnIndex(c, "hrAvg")
            val _columnIndexOfHrMax = CursorUtil.columnIndex(c, "hrMax")
            val _columnIndexOfGoalType = CursorUtil.columnIndex(c, "goalType")
            val _columnIndexOfGoalValue = CursorUtil.columnIndex(c, "goalValue")
            val _columnIndexOfDraft = CursorUtil.columnIndex(c, "draft")
            val _columnIndexOfIsMine = CursorUtil.columnIndex(c, "isMine")
            val _columnIndexOfDel = CursorUtil.columnIndex(c, "del")
            val _columnIndexOfIdOut = CursorUtil.columnIndex(c, "idOut")
            val _columnIndexOfVersionOut = CursorUtil.columnIndex(c, "versionOut")
            val _columnIndexOfTsStart = CursorUtil.columnIndex(c, "tsStart")
            val _columnIndexOfTsFinish = CursorUtil.columnIndex(c, "tsFinish")
            val _result = mutableListOf<RunStatisticEntity>()
            while (c.step()) {
              // Named arguments map the 26 looked-up columns, so the order of the lookups above
              // does not matter.
              val _item: RunStatisticEntity = RunStatisticEntity(
                  id = c.getLong(_columnIndexOfId),
                  level = c.getLong(_columnIndexOfLevel).toInt(),
                  day = c.getLong(_columnIndexOfDay).toInt(),
                  dateStart = c.getText(_columnIndexOfDateStart),
                  dateFinish = c.getText(_columnIndexOfDateFinish),
                  durationSec = c.getLong(_columnIndexOfDurationSec).toInt(),
                  distanceM = c.getDouble(_columnIndexOfDistanceM),
                  avgSpeed = c.getDouble(_columnIndexOfAvgSpeed),
                  steps = c.getLong(_columnIndexOfSteps).toInt(),
                  kcal = c.getDouble(_columnIndexOfKcal),
                  isGps = c.getLong(_columnIndexOfIsGps).toInt(),
                  isCompleted = c.getLong(_columnIndexOfIsCompleted).toInt(),
                  isIndoor = c.getLong(_columnIndexOfIsIndoor).toInt(),
                  idMyWorkout = c.getLong(_columnIndexOfIdMyWorkout),
                  myName = c.getText(_columnIndexOfMyName),
                  hrAvg = c.getLong(_columnIndexOfHrAvg).toInt(),
                  hrMax = c.getLong(_columnIndexOfHrMax).toInt(),
                  goalType = c.getLong(_columnIndexOfGoalType).toInt(),
                  goalValue = c.getLong(_columnIndexOfGoalValue).toInt(),
                  draft = c.getLong(_columnIndexOfDraft).toInt(),
                  isMine = c.getLong(_columnIndexOfIsMine).toInt(),
                  del = c.getLong(_columnIndexOfDel).toInt(),
                  idOut = c.getLong(_columnIndexOfIdOut),
                  versionOut = c.getLong(_columnIndexOfVersionOut),
                  tsStart = c.getLong(_columnIndexOfTsStart),
                  tsFinish = c.getLong(_columnIndexOfTsFinish),
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        19 -> {
          // Deletes every run_statistic row. Joined child queries such as 16, 20 and the else
          // branch then find no parent rows for the children that remain.
          val c = (p1 as DbConnection).prepare("DELETE FROM run_statistic")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        20 -> {
          // Takes items with versionOut 0 whose workout exists and has a positive idOut, using the
          // same del/idOut exclusion as index 17. The parent's idOut is added as workoutIdOut.
          val c = (p1 as DbConnection).prepare("""
        SELECT i.id AS id, i.pos AS pos, i.tip AS tip, i.secondTask AS secondTask,
               i.del AS del, i.idOut AS idOut, w.idOut AS workoutIdOut
          FROM run_my_workout_item i
          INNER JOIN run_my_workout w ON w.id = i.idWorkout
         WHERE i.versionOut = 0 AND w.idOut > 0 AND NOT (i.del = 1 AND i.idOut = 0)
         ORDER BY i.id LIMIT ?
        """)
          try {
            c.bindLong(1, 999)
            val _result = mutableListOf<UnsyncedMyWorkoutItem>()
            while (c.step()) {
              // Seven values are read by position and must follow the SELECT order: id, pos, tip,
              // secondTask, del, idOut, workoutIdOut.
              val _item: UnsyncedMyWorkoutItem = UnsyncedMyWorkoutItem(
                  c.getLong(0),
                  c.getLong(1).toInt(),
                  c.getLong(2).toInt(),
                  c.getLong(3).toInt(),
                  c.getLong(4).toInt(),
                  c.getLong(5),
                  c.getLong(6)
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
        // GPS points are loaded by the helper below. Its query has the same shape as index 16,
        // with its own limit of 500.
        21 -> loadPendingGpsPoints(p1 as DbConnection)
        22 -> {
          // Counts every pulse row with versionOut 0 without checking the parent statistic, so it
          // can be larger than what index 16 returns even below its limit.
          val c = (p1 as DbConnection).prepare("SELECT COUNT(*) FROM run_stat_pulse WHERE versionOut = 0")
          try {
            val _result: Int
            if (c.step()) {
              _result = c.getLong(0).toInt()
            } else {
              _result = 0
            }
            _result
          } finally {
            c.close()
          }
        }
        23 -> {
          // Same as index 22 but for GPS rows. It does not check the parent statistic and can be
          // larger than what index 21 returns.
          val c = (p1 as DbConnection).prepare("SELECT COUNT(*) FROM run_stat_gps WHERE versionOut = 0")
          try {
            val _result: Int
            if (c.step()) {
              _result = c.getLong(0).toInt()
            } else {
              _result = 0
            }
            _result
          } finally {
            c.close()
          }
        }
        24 -> {
          // Same WHERE as index 18 without the LIMIT, so it gives the full number of pending
          // statistics even when index 18 stops at 999.
          val c = (p1 as DbConnection).prepare("""
        SELECT COUNT(*) FROM run_statistic
        WHERE versionOut = 0 AND dateFinish <> '' AND draft = 0
          AND NOT (del = 1 AND idOut = 0)
        """)
          try {
            val _result: Int
            if (c.step()) {
              _result = c.getLong(0).toInt()
            } else {
              _result = 0
            }
            _result
          } finally {
            c.close()
          }
        }
        // Gives the total number of items that index 20 would select, with no cap.
        25 -> countPendingWorkoutItems(p1 as DbConnection)
        26 -> {
          val c = (p1 as DbConnection).prepare("DELETE FROM run_my_workout_item")
          try {
            c.step()
          } finally {
            c.close()
          }
          UnitValue.instance
        }
        // Gives the total number of workouts that index 17 would select, with no cap.
        27 -> countPendingWorkouts(p1 as DbConnection)
        // Removes all pulse rows through the helper and returns UnitValue.instance.
        28 -> clearPulseRecords(p1 as DbConnection)
        else -> {
          // The else branch catches every index not listed above, including 29, negative values
          // and anything larger. Each of them runs this unsynced-detail query.
          val c = (p1 as DbConnection).prepare("""
        SELECT d.id AS id, d.idStatistic AS idStatistic, d.tip AS tip,
               d.dateStart AS dateStart, d.dateFinish AS dateFinish,
               d.durationSec AS durationSec, d.distanceM AS distanceM, d.del AS del,
               d.idOut AS idOut, d.versionOut AS versionOut, s.idOut AS statIdOut
        FROM run_statistic_detail d
        INNER JOIN run_statistic s ON s.id = d.idStatistic
        WHERE d.versionOut = 0 AND s.idOut > 0 AND s.dateFinish <> '' AND s.draft = 0
        ORDER BY d.id LIMIT ?
        """)
          try {
            // Caps the result at 999 detail rows, lowest d.id first.
            c.bindLong(1, 999)
            val _result = mutableListOf<UnsyncedDetail>()
            while (c.step()) {
              // Named arguments with positional getters: each position must still match the SELECT
              // list, from id at 0 to statIdOut at 10.
              val _item: UnsyncedDetail = UnsyncedDetail(
                  id = c.getLong(0),
                  idStatistic = c.getLong(1),
                  tip = c.getLong(2).toInt(),
                  dateStart = c.getText(3),
                  dateFinish = c.getText(4),
                  durationSec = c.getLong(5).toInt(),
                  distanceM = c.getDouble(6),
                  del = c.getLong(7).toInt(),
                  idOut = c.getLong(8),
                  versionOut = c.getLong(9),
                  statIdOut = c.getLong(10),
              )
              _result.add(_item)
            }
            _result
          } finally {
            c.close()
          }
        }
      }

  /**
   * Returns GPS rows with versionOut 0 whose statistic has a positive idOut, a non-empty
   * dateFinish and draft 0, with the parent's idOut appended as statIdOut.
   */
  private fun loadPendingGpsPoints(p1: DbConnection): List<UnsyncedGps> {
    val c = p1.prepare("""
        SELECT g.id AS id, g.idStatistic AS idStatistic, g.date AS date,
               g.latitude AS latitude, g.longitude AS longitude, g.speed AS speed,
               g.altitude AS altitude, g.accuracy AS accuracy, g.tipBegin AS tipBegin,
               g.steps AS steps, g.distanceM AS distanceM, g.del AS del,
               g.idOut AS idOut, g.versionOut AS versionOut, s.idOut AS statIdOut
        FROM run_stat_gps g
        INNER JOIN run_statistic s ON s.id = g.idStatistic
        WHERE g.versionOut = 0 AND s.idOut > 0 AND s.dateFinish <> '' AND s.draft = 0
        ORDER BY g.id LIMIT ?
        """)
    try {
      // At most 500 points per call. Until this batch's rows stop having versionOut 0, a later
      // call returns the same lowest-id points again.
      c.bindLong(1, 500)
      val _result = mutableListOf<UnsyncedGps>()
      while (c.step()) {
        // Fifteen positional reads that must follow the SELECT order. Coordinates, speed,
        // altitude, accuracy and distance are read as doubles, tipBegin, steps and del are
        // narrowed to Int, and the ids and date stay Long.
        val _item: UnsyncedGps = UnsyncedGps(
            c.getLong(0),
            c.getLong(1),
            c.getLong(2),
            c.getDouble(3),
            c.getDouble(4),
            c.getDouble(5),
            c.getDouble(6),
            c.getDouble(7),
            c.getLong(8).toInt(),
            c.getLong(9).toInt(),
            c.getDouble(10),
            c.getLong(11).toInt(),
            c.getLong(12),
            c.getLong(13),
            c.getLong(14)
        )
        _result.add(_item)
      }
      return _result
    } finally {
      c.close()
    }
  }

  /**
   * Returns the matching count as an Int, or 0 when there is no row. The count can be above the
   * list size from index 20, for example 1500 against 999.
   */
  private fun countPendingWorkoutItems(p1: DbConnection): Int {
    // Same filter as query 20 without the LIMIT of 999; there is no row limit.
    val c = p1.prepare("""
        SELECT COUNT(*) FROM run_my_workout_item i
          INNER JOIN run_my_workout w ON w.id = i.idWorkout
         WHERE i.versionOut = 0 AND w.idOut > 0 AND NOT (i.del = 1 AND i.idOut = 0)
        """)
    try {
      val _result: Int
      if (c.step()) {
        _result = c.getLong(0).toInt()
      } else {
        _result = 0
      }
      return _result
    } finally {
      c.close()
    }
  }

  /**
   * Removes every row of run_stat_pulse with a single step. Index 22 counts 0 afterwards.
   */
  private fun clearPulseRecords(p1: DbConnection): UnitValue {
    val c = p1.prepare("DELETE FROM run_stat_pulse")
    try {
      c.step()
    } finally {
      c.close()
    }
    return UnitValue.instance
  }

  /**
   * Uses the same filter as index 17 but counts instead of listing, so the result is not capped at
   * 999.
   */
  private fun countPendingWorkouts(p1: DbConnection): Int {
    val c = p1.prepare("SELECT COUNT(*) FROM run_my_workout WHERE versionOut = 0 AND NOT (del = 1 AND idOut = 0)")
    try {
      val _result: Int
      if (c.step()) {
        _result = c.getLong(0).toInt()
      } else {
        _result = 0
      }
      return _result
    } finally {
      c.close()
    }
  }
}
