package app.billing.ui

import androidx.lifecycle.ViewModel
import app.coupon.ProCouponManager
import kotlinx.coroutines.flow.first

class ProViewModel(
    proManager: ProCouponManager
) : ViewModel() {
    @JvmField
    val proStatus: kh.g0_2 = proManager.purchaseEventFlow

    /** The next change of Pro (the last one at once), as the dialog of viewModelContent shows it. */
    suspend fun proStatus(): Achievement = if (proStatus.first() == true) Achievement.Unlocked else Achievement.Expired
}
