// Stand-in for Compose's Modifier, Modifier.Companion, Alignment and Modifier.materialize under the names
// localization.Modifier2, ModifierCompanion, Alignment and ComposedModifiers: the stand-in's element list.
package localization

interface Modifier2 : androidx.compose.ui.Modifier {
    companion object {
        @JvmStatic fun of(modifier: androidx.compose.ui.Modifier): Modifier2 =
            modifier as? Modifier2 ?: object : Modifier2 { override val standInElements = modifier.standInElements }
    }
}

object ModifierCompanion : Modifier2

open class Alignment(gravity: Int) : u1.StandInAlignment(gravity) {
    companion object {
        @JvmField val DEFAULT = Alignment(android.view.Gravity.TOP or android.view.Gravity.START)
    }
}

object ComposedModifiers {
    @JvmStatic fun materialize(composer: g1.t_2, modifier: Modifier2): Modifier2 = modifier
}
