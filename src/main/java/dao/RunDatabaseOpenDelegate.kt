package dao

import app.sync2.RunDatabaseCallback

/** The open delegate RunDatabase_Impl creates: the schema code of RunDatabaseCallback. */
typealias RunDatabaseOpenDelegate = RunDatabaseCallback
