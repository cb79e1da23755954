package app.nav

// The DI graph's binding 37: the achievements queue (its dependencies in its order; nothing else reads
// the binding, and the workout deleter is binding 42).
typealias WorkoutEditor = PlaybackQueue
