/*
 * Concrete database class that hands out six DAOs, each created lazily through DaoFactory with its
 * own index. Callers get a DAO through an accessor such as pulseDao(), which reads the matching
 * Lazy and casts it to the expected type. b() lists the eleven table names, c() supplies
 * RunDatabaseOpenDelegate, and e() and a() return empty collections.
 */
package net.quavilin.run.core.db

import app.support.y_2
import dao.AchievementsDao
import app.sync2.DaoFactory
import app.sync2.RunIdSync
import app.sync2.RunRepository
import app.sync2.RunStatSync
import app.sync2.RunTaskRepository
import app.sync2.SyncHolder
import app.sync2.SyncRunner
import dao.ProfileDao
import dao.RunDatabaseOpenDelegate
import dao.StatisticsDao
import dao.TasksDao
import dao.TrackingDao
import dao.WorkoutsDao
import jg.t_2
import p6.g_2
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class RunDatabase_Impl : RunDatabase() {
    /**
     * Index mapping: 0 tasks, 1 statistics, 2 profile, 3 tracking, 4 achievements, 5 workouts.
     */
    val _tasksDao: Lazy<Any?> = y_2.B(DaoFactory(this, 0))
    /**
     * Each Lazy computes its DAO on the first read of value and keeps that instance, so repeated
     * accessor calls return the same object.
     */
    val _achievementsDao: Lazy<Any?> = y_2.B(DaoFactory(this, 4))
    val _statisticsDao: Lazy<Any?> = y_2.B(DaoFactory(this, 1))
    val _workoutsDao: Lazy<Any?> = y_2.B(DaoFactory(this, 5))
    val _trackingDao: Lazy<Any?> = y_2.B(DaoFactory(this, 3))
    val _profileDao: Lazy<Any?> = y_2.B(DaoFactory(this, 2))

    override fun e(): Set<KClass<*>> = LinkedHashSet()

    override fun b(): g_2 {
        // Passes this database, two empty maps and the eleven table names, in this order, to g_2.
        return g_2(this, linkedMapOf(), linkedMapOf(),
            "run_tasks", "run_tasks_day", "run_statistic", "run_statistic_detail",
            "run_stat_gps", "run_stat_pulse", "run_my_workout", "run_my_workout_item",
            "run_achievement", "profile", "version")
    }

    override fun c(): k5.g_2 = RunDatabaseOpenDelegate(this)

    override fun a(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

    /**
     * All six DAO classes map to the same t_2.a, and linkedMapOf keeps them in this order.
     */
    override fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf(
        AchievementsDao::class to t_2.a,
        StatisticsDao::class to t_2.a,
        TasksDao::class to t_2.a,
        WorkoutsDao::class to t_2.a,
        TrackingDao::class to t_2.a,
        ProfileDao::class to t_2.a,
    )

    /**
     * Each accessor casts one lazy DAO. For example, pulseDao reads _profileDao, built with index
     * 2, as SyncRunner, and a value of the wrong type throws ClassCastException.
     */
    override fun pulseDao(): SyncRunner = _profileDao.value as SyncRunner
    override fun lapDao(): RunTaskRepository = _tasksDao.value as RunTaskRepository
    override fun summaryDao(): SyncHolder = _achievementsDao.value as SyncHolder
    override fun gpsDao(): RunIdSync = _workoutsDao.value as RunIdSync
    override fun sessionDao(): RunStatSync = _trackingDao.value as RunStatSync
    override fun zoneDao(): RunRepository = _statisticsDao.value as RunRepository

    companion object {
        @JvmField
        val initToken: Int = 0
    }
}
