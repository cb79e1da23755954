package workout

/** The five training zones of a workout's zone chart, easiest first (ChartComposables.zoneColor colours them in this order). */
enum class TrainingZone { Zone1, Zone2, Zone3, Zone4, Zone5 }
