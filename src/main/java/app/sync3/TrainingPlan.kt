package app.sync3

/** The planned workout under the name the summary's data gives it. */
typealias TrainingPlan = WorkoutPlan
