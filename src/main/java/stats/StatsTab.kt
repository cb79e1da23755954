package stats

/**
 * The stats tab's pages. id is what prefs "stats_tab" keeps (index is the same value under the name
 * the saving side reads); a missing or unknown id opens the journal.
 */
enum class StatsTab(val id: Int) {
    Overview(1),
    Journal(2),
    Achievements(3);

    val index: Int get() = id
}
