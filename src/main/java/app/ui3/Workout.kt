package app.ui3

/** A workout as the own-workouts list's row in the compiler's form takes it (app.workout.CardLambda); MyWorkout is one. */
interface Workout
