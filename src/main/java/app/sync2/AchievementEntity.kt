package app.sync2

/** The run_achievement row under the name the achievement queue gives it. */
typealias AchievementEntity = RunAchievementEntity
