package net.quavilin.run.core.db

import app.support.y_2
import dao.AchievementsDao
import app.sync2.DaoFactory
import dao.ProfileDao
import dao.RunDatabaseOpenDelegate
import dao.StatisticsDao
import dao.TasksDao
import dao.TrackingDao
import dao.WorkoutsDao
import app.lazy.p_2
import jg.t_2
import p6.g_2
import kotlin.reflect.KClass

/**
 * Each DAO is created lazily on first access. The DaoFactory index must match the type cast in its
 * accessor, or the accessor throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class RunDatabase_Impl : RunDatabase() {
    /**
     * Index mapping: 0 achievements, 1 statistics, 2 tasks, 3 workouts, 4 tracking, 5 profile.
     */
    val _tasksDao: p_2 = y_2.B(DaoFactory(this, 2))
    val _achievementsDao: p_2 = y_2.B(DaoFactory(this, 0))
    val _statisticsDao: p_2 = y_2.B(DaoFactory(this, 1))
    val _workoutsDao: p_2 = y_2.B(DaoFactory(this, 3))
    val _trackingDao: p_2 = y_2.B(DaoFactory(this, 4))
    val _profileDao: p_2 = y_2.B(DaoFactory(this, 5))

    /**
     * A new empty set is returned on each call.
     */
    override fun e(): Set<KClass<*>> = LinkedHashSet()

    /**
     * These are all the table names the database lists. A new table needs its name added here.
     */
    override fun b(): g_2 {
        return g_2(this, linkedMapOf(), linkedMapOf(),
            "run_tasks", "run_tasks_day", "run_statistic", "run_statistic_detail",
            "run_stat_gps", "run_stat_pulse", "run_my_workout", "run_my_workout_item",
            "run_achievement", "profile", "version")
    }

    override fun c(): k5.g_2 = RunDatabaseOpenDelegate(this)

    /**
     * The map argument is ignored and the result is always a new empty list.
     */
    override fun a(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    override fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf(
        AchievementsDao::class to t_2.a,
        StatisticsDao::class to t_2.a,
        TasksDao::class to t_2.a,
        WorkoutsDao::class to t_2.a,
        TrackingDao::class to t_2.a,
        ProfileDao::class to t_2.a,
    )

    override fun profileDao(): ProfileDao = _profileDao.value as ProfileDao
    override fun tasksDao(): TasksDao = _tasksDao.value as TasksDao
    override fun achievementsDao(): AchievementsDao = _achievementsDao.value as AchievementsDao
    override fun workoutsDao(): WorkoutsDao = _workoutsDao.value as WorkoutsDao
    override fun trackingDao(): TrackingDao = _trackingDao.value as TrackingDao
    override fun statisticsDao(): StatisticsDao = _statisticsDao.value as StatisticsDao
}
