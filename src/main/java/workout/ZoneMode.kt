package workout

/** What colours the summary's track and timeline: pace, heart-rate zone or workout phase. */
enum class ZoneMode { Pace, Heart, Phase }
