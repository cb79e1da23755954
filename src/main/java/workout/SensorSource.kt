package workout

/**
 * Where a track's altitude comes from: the GPS fix, the barometer, or terrain tiles. threshold is
 * the reversal (metres) after which a climb or descent counts: GPS altitude is the noisiest.
 */
enum class SensorSource(val threshold: Double) { Gps(10.0), Barometer(3.0), Terrain(5.0) }
