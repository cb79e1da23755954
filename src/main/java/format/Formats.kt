package format

import localization.Localization
import units.MetricLocaleCheck
import kotlin.math.roundToInt

/**
 * A distance in metres with its unit: whole metres below 999.5 m in metric, otherwise kilometres or
 * miles with the given number of decimals. Example: 1234 m with 2 decimals gives "1.23 km".
 */
fun formatDistanceWithUnit(decimals: Int, meters: Double): String {
    val imperial = MetricLocaleCheck.isImperial()
    if (!imperial && meters < 999.5) {
        return "${meters.roundToInt()} ${Localization.getString("unit_m")}"
    }
    val value = meters / (if (imperial) 1609.344 else 1000.0)
    val unit = Localization.getString(if (imperial) "unit_mi" else "unit_km")
    return "${Localization.format2("%.${decimals}f", value)} $unit"
}

/**
 * A pace given in seconds per kilometre as minutes and seconds per kilometre, or per mile in
 * imperial units. Example: 300 s/km gives "5:00", or "8:03" per mile.
 */
fun formatFeetInches(secondsPerKm: Double): String {
    val perUnit = if (MetricLocaleCheck.isImperial()) secondsPerKm * 1.609344 else secondsPerKm
    val total = if (perUnit.isFinite() && perUnit > 0.0) perUnit.roundToInt() else 0
    return String.format("%d:%02d", total / 60, total % 60)
}
