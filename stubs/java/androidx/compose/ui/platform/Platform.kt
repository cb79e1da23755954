// Stand-in for Jetpack Compose's platform pieces (androidx.compose.ui.platform): ComposeView and the
// locals the stand-in ComposeView provides (context, configuration, view, density).
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.StandInCompositionLocal
import androidx.compose.ui.unit.Density

/** ComposeView for source-level content: setContent takes a composable function of no arguments. */
open class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    v2.g1_2(context, attrs, defStyleAttr) {
    fun setContent(content: () -> Unit) {
        super.setContent(wg.e_2 { _, _ -> content(); Unit })
    }

    fun setViewCompositionStrategy(strategy: Any?) {}
}

val LocalContext = StandInCompositionLocal<Context>(g1.StandInPlatform.context)
val LocalConfiguration = StandInCompositionLocal<Configuration>(g1.StandInPlatform.configuration)
val LocalView = StandInCompositionLocal<View>(g1.StandInPlatform.view)
val LocalDensity = StandInCompositionLocal<Density>(g1.StandInPlatform.density)
val LocalLifecycleOwner = StandInCompositionLocal<androidx.lifecycle.LifecycleOwner>(g1.StandInPlatform.lifecycleOwner)
