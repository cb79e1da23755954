package app.stats

/** The journal's completion filter (StatsState.range): every run, or only the completed ones. */
enum class PulseRow(val labelKey: String) {
    All("workouts_count"),
    Completed("status_completed"),
}

/** The completion filter under the name the chips give it. */
typealias CompletionFilter = PulseRow
