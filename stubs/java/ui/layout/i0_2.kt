// Stand-in for Compose foundation's WindowInsets (obfuscated ui.layout.i0_2): the stand-in draws
// no system bars into the content, so insets are kept only as given.
package ui.layout

open class i0_2(@JvmField val sides: Int)
