// Stand-in for Material 3's ColorScheme under the name material.ColorScheme: the roles the pre-start
// page reads; the stand-in's scheme of all 48 roles (app.ui2.q0_2, d1.q0_2) is one.
package material

abstract class ColorScheme(@JvmField val background: Long, @JvmField val onBackground: Long, @JvmField val onSurfaceVariant: Long)
