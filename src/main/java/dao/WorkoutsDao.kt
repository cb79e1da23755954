package dao

/** The DAO of the own interval workouts (app.sync2.RunIdSync), as RunDatabase_Impl lists it. */
interface WorkoutsDao
