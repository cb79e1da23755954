package workout

/** Where a track's altitude comes from: the GPS fix, the barometer, or terrain tiles. */
enum class SensorSource { Gps, Barometer, Terrain }
