package dao

/** The DAO of the server copies of the tracked tables (app.sync2.RunStatSync), as RunDatabase_Impl lists it. */
interface TrackingDao
