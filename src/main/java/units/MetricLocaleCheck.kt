package units

import localization.Localization
import settings.UnitsMode
import java.util.Locale

/** Whether distances show in miles and feet: the units setting, or for Auto the device locale. */
object MetricLocaleCheck {
    private val imperialCountries = setOf("US", "LR", "MM")

    @JvmStatic
    fun isImperial(): Boolean = when (Localization.settingsStore.unitsModeFlow.value) {
        UnitsMode.Imperial -> true
        UnitsMode.Metric -> false
        UnitsMode.Auto -> Locale.getDefault().country in imperialCountries
    }
}
