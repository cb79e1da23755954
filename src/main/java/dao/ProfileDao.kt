package dao

/** The DAO of the profile row (app.sync2.SyncRunner), as RunDatabase_Impl lists it. */
interface ProfileDao
