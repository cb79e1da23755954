// Stand-in for Compose's platform CompositionLocals (LocalContext, LocalConfiguration, LocalDensity,
// LocalView): the stand-in ComposeView provides them around its content.
package g1

import android.content.Context
import android.view.View

object StandInPlatform {
    @JvmField val context = StandInLocal { null }
    @JvmField val configuration = StandInLocal { null }
    @JvmField val view = StandInLocal { null }
    @JvmField val density = StandInLocal { androidx.compose.ui.unit.Density(1f) }
    @JvmField val lifecycleOwner = StandInLocal { null }

    /** The locals a ComposeView provides for its content. */
    @JvmStatic fun localsOf(view: View): List<Pair<Any, Any?>> = listOf(
        context to view.context,
        configuration to view.resources.configuration,
        this.view to view,
        v2.h1_2.h to r3.c_2(view.resources.displayMetrics.density),
        density to androidx.compose.ui.unit.Density(view.resources.displayMetrics.density),
        lifecycleOwner to view.context,
    )

    @JvmStatic fun context(composer: t_2): Context? = composer.k(context) as Context?
}

/** The root content of a ComposeView: the given content with the platform locals provided. */
class StandInRoot(private val locals: List<Pair<Any, Any?>>, private val content: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as t_2).provide(locals) { (content as Function2<Any?, Any?, Any?>).invoke(composer, changed) }
        return Unit
    }
}
