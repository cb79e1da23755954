/*
 * Keeps a coupon-based pro flag in shared preferences and counts it as active only while
 * AuthManager also reports a login. setCoupon writes the flag, coupon id and end value, then
 * compares the active state from before and after the writes. Only when that state changes does it
 * increment changeCounter, which drives changeFlow and so proState, and, when asked, emits the new
 * state on purchaseEvents.
 */
package app.coupon

import auth.AuthManager
import kh.g0_2
import kh.h0_2
import kh.l0_2
import kh.m0_2
import kh.x0_2
import nk.a_2
import nk.b_2
import settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProCouponManager(val settings: AppSettings) {
    val changeCounter: x0_2 = m0_2.b(0)
    val changeFlow = h0_2(changeCounter)
    val purchaseEvents: l0_2 = m0_2.a(1, 5, null)
    val purchaseEventFlow = g0_2(purchaseEvents)

    /** The coupon check again on each change, starting with the current one. */
    val proState: Flow<Boolean> = changeFlow.map { isProActive() }

    /**
     * Login is checked on each call, so a stored true flag reads as inactive while logged out.
     */
    fun isProActive(): Boolean {
        val active = settings.prefs.getBoolean("is_pro_coupon", false)
        return active && AuthManager.isLoggedIn()
    }

    fun isPro(): Boolean = isProActive()

    val prefs: AppSettings get() = settings

    /**
     * Returns true only for an inactive-to-active change; disabling clears the stored id and end.
     */
    fun setCoupon(enabled: Boolean, id: String = "", end: String = "", notify: Boolean = true): Boolean {
        // Read before any write so the change can be detected afterwards.
        val wasActive = isProActive()
        settings.prefs.edit().putBoolean("is_pro_coupon", enabled).apply()
        settings.prefs.edit().putString("pro_coupon_id", if (!enabled) "" else id).apply()
        settings.prefs.edit().putString("pro_coupon_end", if (enabled) end else "").apply()
        if (enabled) {
            // pro_ever_purchased is only set here and never cleared by this class.
            settings.prefs.edit().putBoolean("pro_ever_purchased", true).apply()
        }
        val nowActive = isProActive()
        if (wasActive != nowActive) {
            b_2.a.c("Pro")
            a_2.b(if (nowActive) "\u043e\u0442\u043a\u0440\u044b\u0442" else "\u0437\u0430\u043a\u0440\u044b\u0442")
            // Bumping the counter, e.g. from 3 to 4, is what makes proState recompute.
            changeCounter.k(null, (changeCounter.value as Number).toInt() + 1)
            if (notify) {
                purchaseEvents.q(nowActive)
            }
        }
        // Enabling while logged out leaves both states false, so nothing is emitted and false is
        // returned.
        return !wasActive && nowActive
    }
}
