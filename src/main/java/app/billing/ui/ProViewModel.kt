package app.billing.ui

import androidx.lifecycle.ViewModel
import app.coupon.ProCouponManager

class ProViewModel(
    proManager: ProCouponManager
) : ViewModel() {
    @JvmField
    val proStatus: kh.g0_2 = proManager.purchaseEventFlow
}
