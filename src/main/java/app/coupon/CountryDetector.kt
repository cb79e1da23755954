/*
 * Decides whether the device's network country is Russia, reading the ISO code from
 * TelephonyManager inside f0_2.J with 5000L and mapping it to a RegionCode. A known result is
 * cached in cachedCountry and returned at once on later calls. Both outcomes call b_2.a.c("Pro")
 * and then a_2.b.
 */
package app.coupon

import android.content.Context
import android.telephony.TelephonyManager
import app.dispatch.f0_2
import nk.a_2
import nk.b_2

class CountryDetector(val context: Context) {
    /**
     * Volatile so a region written from one thread is seen by callers on others; null means not
     * yet found.
     */
    @Volatile var cachedCountry: RegionCode? = null
    suspend fun detectCountry(): RegionCode {
        cachedCountry?.let { return it }
        val code = f0_2.J(5000L) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            telephony?.networkCountryIso
        } as String?
        if (!code.isNullOrEmpty()) {
            // The match ignores case, so "ru" or "Ru" gives Russia, while "de" gives Other.
            val region = if (code.equals("RU", ignoreCase = true)) RegionCode.Russia
                         else RegionCode.Other
            cachedCountry = region
            b_2.a.c("Pro")
            a_2.b(code, region)
            return region
        }
        // An unknown country is not cached, so the next call asks again
        b_2.a.c("Pro")
        a_2.b()
        return RegionCode.Other
    }
}
