// Stand-in for Jetpack Compose's ImageVector under the name app.graphics.ImageVector (the settings
// pieces' icons, BillingComponents): androidx's ImageVector stand-in is this class, so every icon is one.
package app.graphics

open class ImageVector(name: String) : h2.f_2(name)
