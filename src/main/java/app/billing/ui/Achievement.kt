package app.billing.ui

/**
 * The Pro status the Pro dialogs show (ProScreens.expiryDialog): just unlocked, expired, or the plain offer; the
 * first commit picks their titles by this order.
 */
enum class Achievement { Unlocked, Expired, Info }
