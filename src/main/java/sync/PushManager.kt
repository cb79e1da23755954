package sync

// RunApp injects it to have it made at start and never calls it. The graph's one unconsumed
// singleton that fits is the pro coupon manager (switching-provider id 13); a guess, see the README.
typealias PushManager = app.coupon.ProCouponManager
