package elevation

/** The elevation refiner under the name app/workout2/AchievementFetcher gives it. */
typealias ElevationRefiner = si.ElevationRefiner
