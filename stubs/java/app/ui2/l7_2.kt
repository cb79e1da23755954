// Stand-in for Material 3's TopAppBarColors (obfuscated app.ui2.l7_2): container, scrolled
// container, navigation icon, title and action colours. a(...) is copy(): unspecified colours keep
// the defaults' ones.
package app.ui2

import g1.StandInColors

open class l7_2(
    @JvmField val containerColor: Long,
    @JvmField val scrolledContainerColor: Long,
    @JvmField val navigationIconColor: Long,
    @JvmField val titleColor: Long,
    @JvmField val actionIconColor: Long,
) {
    companion object {
        private fun pick(color: Long, default: Long) = if (color != 0L && StandInColors.isSpecified(color)) color else default

        @JvmStatic fun a(defaults: l7_2, container: Long, scrolled: Long, navigationIcon: Long, title: Long, action: Long): l7_2 =
            l7_2(
                pick(container, defaults.containerColor), pick(scrolled, defaults.scrolledContainerColor),
                pick(navigationIcon, defaults.navigationIconColor), pick(title, defaults.titleColor),
                pick(action, defaults.actionIconColor),
            )
    }
}
