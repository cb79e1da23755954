package app.sync

import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * What the sign-out wipe ([SignOutWipe]) works on, held by RunApp as accountWipe: the sync
 * coordinator whose user tables it wipes, the sign-in prefs, the settings store and the pro coupon
 * manager, and the scope the wipe runs on.
 */
class AccountViewModel(
    val repository: SyncManager,
    val preferenceStorage: PreferenceStorage,
    val store: PreferenceStorage,
    val proCouponManager: ProCouponManager
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
