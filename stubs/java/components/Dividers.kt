// Stand-in for Material 3's HorizontalDivider in compiled form under the name components.Dividers.section.
package components

object Dividers {
    @JvmStatic fun section(changed: Int, composer: g1.t_2) = androidx.compose.material3.HorizontalDivider()
}
