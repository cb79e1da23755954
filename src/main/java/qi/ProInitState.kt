package qi

import app.coupon.ProCouponManager

/** First-run pro state: the coupon manager it is built with decides it (switching provider id 12). */
class ProInitState(val proManager: ProCouponManager)
