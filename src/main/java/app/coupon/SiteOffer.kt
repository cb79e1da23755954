/*
 * Holds one offer's title, its url and a separate click url.
 */
package app.coupon

data class SiteOffer(
    val title: String,
    val url: String,
    val clickUrl: String,
)
