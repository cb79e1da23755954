// Stand-in for Kotlin's ranges helpers under the obfuscated name ck.g_2: j(value, min, max) is coerceIn.
// ck.g_2.G and ck.d_2.I are the project's height and weight texts (the profile card's chips) in the chosen units.
package ck

object g_2 {
    /** A height in cm as "170 cm", or as feet and inches in imperial units. */
    @JvmStatic fun G(cm: Double): String = if (units.MetricLocaleCheck.isImperial()) {
        val inches = Math.round(cm / 2.54).toInt()
        "${inches / 12}′${inches % 12}″"
    } else "${Math.round(cm)} ${localization.Localization.getString2("cm")}"

    @JvmStatic fun j(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}
