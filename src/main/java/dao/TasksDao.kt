package dao

/** The DAO of run_tasks and run_tasks_day (app.sync2.RunTaskRepository), as RunDatabase_Impl lists it. */
interface TasksDao
