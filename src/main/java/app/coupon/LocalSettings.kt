package app.coupon

import android.content.Context

/** The coupon's local settings: holds the application context it is built with (switching provider id 39). */
class LocalSettings(val context: Context)
