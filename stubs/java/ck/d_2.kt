// The project's weight text under the obfuscated name ck.d_2.I (see ck.g_2).
package ck

object d_2 {
    /** A weight in kg as "70 kg", or in pounds in imperial units. */
    @JvmStatic fun I(kg: Double): String = if (units.MetricLocaleCheck.isImperial()) {
        "${Math.round(kg * 2.20462)} ${localization.Localization.getString2("lb")}"
    } else "${Math.round(kg)} ${localization.Localization.getString2("kg")}"
}
