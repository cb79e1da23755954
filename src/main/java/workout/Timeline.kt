package workout

/** A finished run's timeline: its samples in seconds from the start. */
class Timeline(val samples: List<Double>)
