package app.coupon

/** The Pro check under the name the free-run settings give it: the coupon manager (isPro is its isProActive). */
typealias ProManager = ProCouponManager
