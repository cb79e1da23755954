package app.ui4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.ProCouponManager
import app.sync.LoginCoroutine
import app.sync.WorkoutSync
import auth.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.AppSettings

/** The website's pay offer as get_settings gave it (WorkoutSync.saveSitePay). */
data class ProOffer(val title: String, val url: String, val clickUrl: String)

/** The coupon as the server confirmed it: its end date (empty: no end) and payment code. */
data class ProCoupon(val end: String, val code: String)

/**
 * The Pro screen's model. Pro is what ProCouponManager says (a coupon and a login); the check
 * asks the fitness server again (LoginCoroutine's Pro check), which stores the coupon and the offer.
 */
class ProViewModel(
    val proManager: ProCouponManager,
    val settings: AppSettings,
    val syncManager: WorkoutSync,
) : ViewModel() {
    val proState: StateFlow<Boolean> = proManager.changeFlow.map { proManager.isProActive() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, proManager.isProActive())

    val plansState = MutableStateFlow(offer())

    /** True while a check runs; the spinner replaces the check button. */
    val checkState = MutableStateFlow(false)

    val purchaseState = MutableStateFlow(coupon())

    /** Whether a check has finished since the screen opened. */
    val checkedOnce = MutableStateFlow(false)

    fun offer() = ProOffer(
        settings.prefs.getString("pay_title", "").orEmpty(),
        settings.prefs.getString("pay_url", "").orEmpty(),
        settings.prefs.getString("pay_click_url", "").orEmpty(),
    )

    fun coupon() = ProCoupon(
        settings.prefs.getString("pro_coupon_end", "").orEmpty(),
        settings.prefs.getString("pro_coupon_id", "").orEmpty(),
    )

    fun isLoggedIn() = AuthManager.isLoggedIn()

    /** Asks the server for the coupon; only a signed-in user can be checked. */
    fun checkStatus() {
        if (!isLoggedIn() || checkState.value) return
        checkState.value = true
        viewModelScope.launch {
            try {
                LoginCoroutine(1, syncManager).run()
            } finally {
                plansState.value = offer()
                purchaseState.value = coupon()
                checkState.value = false
                checkedOnce.value = true
            }
        }
    }
}
