package l8

/** The summary's heart-rate samples under the name WorkoutData gives them. */
typealias i_2 = app.main.RunPulseAverage
