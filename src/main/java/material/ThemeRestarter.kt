/*
 * Keeps the arguments of one ThemeStyles.render call so that invoke can run it again with the
 * composer it receives.
 */
package material

import settings.AccentColor
import ui.theme.ThemeStyles

/** Reruns ThemeStyles.render (kind 4) with the caller's changed flags. */
class ThemeRestarter(
    private val toggled: Boolean,
    private val accent: AccentColor,
    private val content: lambdas.ContentLambda,
    private val changed: Int,
    private val kind: Int,
) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        // The changed flags get their low bit set first, so 4 becomes 5.
        ThemeStyles.render(toggled, accent, content, composer as runtime.GroupComposer, g1.u_2.G(changed or 1))
        return Unit
    }
}
