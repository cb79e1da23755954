package app.nav

/** A bottom tab: its route and the Localization key of its label. */
class NavTab(@JvmField val route: String, @JvmField val labelKey: String)

// The navigation action reads the tab it opens under this name.
typealias Destination = NavTab
