package workout

/** Which part of the summary set the timeline selection: the timeline chart, its header, the elevation chart or the laps. */
enum class TimelineOrigin { Chart, Header, Elevation, Laps }
