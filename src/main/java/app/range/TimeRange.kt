package app.range

/** A span of a run's timeline, in seconds from its start. */
typealias TimeRange = ClosedFloatingPointRange<Double>
