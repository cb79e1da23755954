package app.sync3

/** A day's entry of OverviewAggregates.runPulse; nothing reads a member of it. */
class DailyActivity
