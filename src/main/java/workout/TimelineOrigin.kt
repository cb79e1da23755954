package workout

/** Which part of the summary set the timeline selection: the map, the pace, pulse or altitude chart, the splits or the header. */
enum class MetricKind { Map, Pace, Pulse, Altitude, Split, Header }

/** The selection's origin, as the summary's Kotlin files name it. */
typealias TimelineOrigin = MetricKind
