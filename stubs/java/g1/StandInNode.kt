// Stand-in renderer for Jetpack Compose (not served): the node tree that the stand-in composer
// builds while composable code runs. The stand-in ComposeView turns it into plain Android views.
package g1

import android.view.View

class StandInNode(@JvmField var kind: Kind = Kind.BOX) {
    enum class Kind { ROOT, COLUMN, ROW, BOX, LAZY_COLUMN, LAZY_ROW, TEXT, FIELD, SWITCH, CHECKBOX, ICON, SPACER, DIALOG, CANVAS, VIEW }

    @JvmField val children = ArrayList<StandInNode>()
    @JvmField var modifier: Any? = null
    @JvmField var text: CharSequence? = null
    @JvmField var color: Long = 16L
    @JvmField var background: Long = 16L
    @JvmField var fontSizeSp: Float = Float.NaN
    @JvmField var bold: Boolean = false
    @JvmField var gravity: Int = 0
    @JvmField var checked: Boolean = false
    @JvmField var enabled: Boolean = true
    @JvmField var singleLine: Boolean = false
    @JvmField var hint: CharSequence? = null
    @JvmField var onClick: (() -> Unit)? = null
    @JvmField var onCheckedChange: ((Boolean) -> Unit)? = null
    @JvmField var onValueChange: ((String) -> Unit)? = null
    /** Drawing of a canvas node: (canvas, width, height, density). */
    @JvmField var onDraw: ((android.graphics.Canvas, Float, Float, Float) -> Unit)? = null
    @JvmField var shape: Any? = null
    /** An Android view in the tree (AndroidView): made once by factory, updated on each composition. */
    @JvmField var factory: ((android.content.Context) -> View)? = null
    @JvmField var updateView: ((View) -> Unit)? = null
    /** Space between the children of a row or column, in dp. */
    @JvmField var spacingDp: Float = 0f

    /** The measure policy decides whether a layout node is a row, a column or a box. */
    fun setPolicy(policy: Any?) {
        if (policy is StandInPolicy) {
            kind = policy.kind
            gravity = policy.gravity
            spacingDp = policy.spacingDp
        }
    }

    fun add(child: StandInNode) {
        children.add(child)
    }

    /** All texts below this node, in order (for tests and the launcher). */
    fun texts(out: MutableList<String> = ArrayList()): List<String> {
        text?.let { out.add(it.toString()) }
        children.forEach { it.texts(out) }
        return out
    }
}

/** A measure policy of the stand-in: only the kind of layout and its gravity are kept. */
open class StandInPolicy(@JvmField val kind: StandInNode.Kind, @JvmField val gravity: Int = 0, @JvmField val spacingDp: Float = 0f)

/** A shape of the stand-in: rounded corners in dp, or an oval. */
open class StandInShape(@JvmField val cornerDp: Float = 0f, @JvmField val oval: Boolean = false)

/** Compose's packed colour (sRGB in the high 32 bits) and Android's ARGB int. */
object StandInColors {
    const val UNSPECIFIED = 16L

    @JvmStatic fun fromArgb(argb: Long): Long = (argb and 0xffffffffL) shl 32

    @JvmStatic fun toArgb(color: Long): Int = (color ushr 32).toInt()

    @JvmStatic fun isSpecified(color: Long): Boolean = color != UNSPECIFIED

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long {
        val argb = toArgb(color)
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        return fromArgb(((a shl 24) or (argb and 0xffffff)).toLong())
    }
}

/** A brush of the stand-in: it paints its first colour. */
open class StandInBrush(@JvmField val firstColor: Long)
