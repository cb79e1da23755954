package app.coupon

/** The country CountryDetector finds: Russia for the code "RU", Other for any other or unknown code. */
enum class RegionCode { Russia, Other }
