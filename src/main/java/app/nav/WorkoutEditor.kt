package app.nav

// The DI graph's binding 37: the same class as binding 42 (same dependencies, same order), the
// workout deleter.
typealias WorkoutEditor = workout.WorkoutDeleter
