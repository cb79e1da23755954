package app.workout3

/** The workout settings dialog's pages (SetStateAction kinds 4 to 7): the root list, voice and music. */
enum class GoalType {
    Root,
    Voice,
    Music,
}

/** SettingsUi's name for the pages. */
typealias SettingsPage = GoalType
