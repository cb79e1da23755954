package app.sync2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the key when id is 0 on insert. Callers must give level, day, dateStart, isIndoor,
 * idMyWorkout and tsStart; draft and isMine default to 1, and every other field to 0 or empty.
 */
@Entity(tableName = "run_statistic")
data class RunStatisticEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    // Поля, хранящие информацию о тренировке
    val level: Int,       // Уровень тренировки
    val day: Int,         // День тренировки

    // Информация о тренировке: дата, длительность, дистанция, средняя скорость, кол-во шагов, калории
    val dateStart: String,    // Дата начала тренировки
    val dateFinish: String = "",   // Дата окончания тренировки
    val durationSec: Int = 0, // Длительность в секундах
    val distanceM: Double = 0.0,  // Дистанция в метрах
    val avgSpeed: Double = 0.0,   // Средняя скорость
    val steps: Int = 0,       // Количество шагов
    val kcal: Double = 0.0,    // Сожженные калории
    val isGps: Int = 0,       // Использовался ли GPS
    val isCompleted: Int = 0, // Была ли тренировка завершена
    val isIndoor: Int,
    // Идентификатор собственной тренировки
    val idMyWorkout: Long,
    val myName: String = "",
    val hrAvg: Int = 0,
    val hrMax: Int = 0,
    val goalType: Int = 0,
    val goalValue: Int = 0,
    val draft: Int = 1,
    val isMine: Int = 1,
    val del: Int = 0,
    val idOut: Long = 0,
    val versionOut: Long = 0,
    val tsStart: Long,

    val tsFinish: Long = 0,
)
