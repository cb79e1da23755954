package app.util

import format.formatFeetInches
import localization.Localization
import units.MetricLocaleCheck
import kotlin.math.roundToInt

/** The summary's figures in the user's units. */
object ZoneUtils {
    /** Whole metres below 999.5 m in metric, else kilometres or miles with the given decimals. */
    fun formatDistance(decimals: Int, meters: Double): String {
        if (!MetricLocaleCheck.isImperial() && meters < 999.5) return meters.roundToInt().toString()
        return Localization.format2("%.${decimals}f", meters / (if (MetricLocaleCheck.isImperial()) 1609.344 else 1000.0))
    }

    fun distanceUnit(meters: Double): String = Localization.getString(
        if (MetricLocaleCheck.isImperial()) "unit_mi" else if (meters < 999.5) "unit_m" else "unit_km",
    )

    /** Seconds per kilometre as m:ss per kilometre or mile. */
    fun formatPace(secondsPerKm: Double): String = formatFeetInches(secondsPerKm)
}
