// Stand-in for Jetpack Compose's ComposeView (obfuscated v2.g1_2): a FrameLayout whose setContent
// composes the content with the stand-in composer and shows the node tree as plain Android views.
// A change of a state that the content read recomposes the whole content, posted to the main looper.
package v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import g1.StandInRenderer

open class g1_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val composer = g1.t_2.create()
    private val handler = Handler(Looper.getMainLooper())
    private var content: Any? = null
    private var scheduled = false

    init {
        composer.onInvalidate = Runnable {
            synchronized(this) {
                if (scheduled) return@Runnable
                scheduled = true
            }
            handler.post { recompose() }
        }
    }

    /** Sets the composable content (a composable lambda taking the composer and changed flags). */
    open fun setContent(content: Any?) {
        this.content = content
        recompose()
    }

    open fun setParentCompositionContext(parent: Any?) {}

    /** Composes the content again and updates the views. */
    fun recompose() {
        synchronized(this) { scheduled = false }
        val current = content ?: return
        composer.composeRoot(g1.StandInRoot(g1.StandInPlatform.localsOf(this), current))
        StandInRenderer.bind(this, composer.root.children + composer.overlays)
    }

    /** The texts of the last composition, in order. */
    fun texts(): List<String> = composer.root.texts() + composer.overlays.flatMap { it.texts() }

    // As the activity's content, Compose hands its root the window's bounds and a fill modifier takes
    // them all: the root measures at the size an AT_MOST parent allows.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fun exact(spec: Int) = if ((parent as? android.view.View)?.id == android.R.id.content && MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST)
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) else spec
        super.onMeasure(exact(widthMeasureSpec), exact(heightMeasureSpec))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composer.dispose()
    }
}
