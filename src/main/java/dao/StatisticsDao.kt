package dao

/** The DAO of the recorded runs: statistics, segments, GPS points, achievements (app.sync2.RunRepository), as RunDatabase_Impl lists it. */
interface StatisticsDao
