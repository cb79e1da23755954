package app.sync2

/** The run_my_workout_item row under the name its validation message and WorkoutRepository give it. */
typealias RunMyWorkoutItemEntity = MyWorkoutItem
