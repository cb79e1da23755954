// Stand-in renderer for Compose's text and basic controls: emits the nodes that the stand-in
// renderer shows as TextView, EditText, CompoundButton and placeholder shapes.
package g1

/** A font weight of the stand-in (100..900); 600 and above is drawn bold. */
open class StandInFontWeight(@JvmField val weight: Int)

@Suppress("UNCHECKED_CAST")
object StandInText {
    /** LocalContentColor: the colour of text and icons inside a surface, bar or button. */
    @JvmField val contentColor = StandInLocal { null }

    /** The colour for text when none is given: the provided content colour, else onSurface. */
    @JvmStatic fun defaultColor(composer: t_2): Long = when (val provided = composer.k(contentColor)) {
        is Long -> provided
        is androidx.compose.ui.graphics.Color -> provided.packed
        else -> (composer.k(d1.r0_2.a) as d1.q0_2).q
    }

    @JvmStatic fun text(composer: t_2, text: Any?, modifier: Any?, color: Long, fontSize: Long, fontWeight: Any?, style: Any?): StandInNode {
        val node = StandInNode(StandInNode.Kind.TEXT)
        node.text = text as? CharSequence ?: text?.toString() ?: ""
        node.modifier = modifier
        val s = (style as? androidx.compose.ui.text.TextStyle)?.toStandIn() ?: style as? f3.q0_2
        node.color = when {
            color != 0L && StandInColors.isSpecified(color) -> color
            s != null && s.color != 0L && StandInColors.isSpecified(s.color) -> s.color
            else -> defaultColor(composer)
        }
        val size = StandInUnits.spValue(fontSize)
        node.fontSizeSp = if (!size.isNaN()) size else s?.let { StandInUnits.spValue(it.fontSize) } ?: Float.NaN
        val weight = (fontWeight ?: s?.fontWeight) as? StandInFontWeight
        node.bold = weight != null && weight.weight >= 600
        if (s != null && s.textAlign == 3) node.gravity = android.view.Gravity.CENTER_HORIZONTAL
        return composer.emit(node)
    }

    /** A placeholder shape for an icon or image. */
    @JvmStatic fun icon(composer: t_2, modifier: Any?, tint: Long, description: Any?): StandInNode {
        val node = StandInNode(StandInNode.Kind.ICON)
        node.modifier = modifier
        node.color = if (tint != 0L && StandInColors.isSpecified(tint)) tint else defaultColor(composer)
        node.hint = description?.toString()
        return composer.emit(node)
    }

    /** A node with content inside (a row, column, box, surface or button). */
    @JvmStatic fun container(composer: t_2, kind: StandInNode.Kind, modifier: Any?, gravity: Int, content: Runnable?): StandInNode {
        val node = StandInNode(kind)
        node.modifier = modifier
        node.gravity = gravity
        return composer.emit(node, content)
    }

    /** Invokes a composable lambda of (composer, changed). */
    @JvmStatic fun content(lambda: Any?, composer: t_2) {
        (lambda as? Function2<Any?, Any?, Any?>)?.invoke(composer, 0)
    }

    /** Invokes a composable lambda of (scope, composer, changed); an o1.d_2 counts as a Function2 in Kotlin's arity check. */
    @JvmStatic fun content(lambda: Any?, scope: Any?, composer: t_2) {
        if (lambda is o1.d_2) lambda.invoke(scope, composer, 0)
        else (lambda as? Function3<Any?, Any?, Any?, Any?>)?.invoke(scope, composer, 0)
    }

    /** Runs content with a content colour provided. */
    @JvmStatic fun withContentColor(composer: t_2, color: Long, content: Runnable) {
        if (color == 0L || !StandInColors.isSpecified(color)) content.run()
        else composer.provide(listOf(contentColor to color), content)
    }
}
