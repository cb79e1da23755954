package dao

/** The DAO of the version table of the synced tables (app.sync2.SyncHolder), as RunDatabase_Impl lists it. */
interface AchievementsDao
