package programs

// The training programme's repository RunApp has made at start: app/sync3/SyncRepository
// (syncProgram, loadTasksForDay), switching-provider id 22.
typealias ProgramRepository = app.sync3.SyncRepository
