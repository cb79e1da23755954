/*
 * Holds the coupon manager and app settings together as one value.
 */
package app.sync

import app.coupon.ProCouponManager
import settings.AppSettings

class ProSettings(
    val proManager: ProCouponManager,
    val settings: AppSettings,
)
