package workout

/** A finished run's altitude, with the sensor it was taken from. */
class AltitudeProfile(val source: SensorSource)
