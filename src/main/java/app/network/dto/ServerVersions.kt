package app.network.dto

/**
 * No field is nullable or defaulted, so every value must be supplied when the object is built.
 */
data class ServerVersions(
    val items: List<Pair<String, Long>>,
    val serverToldAboutPro: Boolean,
    val isProCoupon: Boolean,
    val serverToldAboutPastPro: Boolean,
    val wasProCoupon: Boolean,
    val couponId: String,
    val couponEnd: String,
    val payTitle: String,
    val payUrl: String,
    val payClickUrl: String,
)
