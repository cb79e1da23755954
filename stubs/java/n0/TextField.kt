// Stand-in for Compose foundation's BasicTextField (obfuscated n0.i_2.a) and KeyboardOptions
// (n0.p0_2): an EditText showing the value, calling onValueChange with the typed text, placed by the
// decoration box (given an inner field that emits it) when there is one.
package n0

open class p0_2(@JvmField val flags: Int)

object i_2 {
    @JvmStatic fun a(
        value: String?, onValueChange: Any?, modifier: u1.r_2?, enabled: Boolean, textStyle: Any?, keyboardOptions: Any?,
        keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, visualTransformation: Any?,
        onTextLayout: Any?, interactionSource: Any?, cursorBrush: Any?, decorationBox: Any?, composer: g1.t_2,
        changed: Int, changed1: Int,
    ) {
        val node = g1.StandInNode(g1.StandInNode.Kind.FIELD)
        node.text = value ?: ""
        node.modifier = modifier
        node.singleLine = singleLine
        node.enabled = true
        val style = textStyle as? f3.q0_2
        node.color = style?.color?.takeIf { it != 0L } ?: g1.StandInText.defaultColor(composer)
        node.fontSizeSp = style?.let { g1.StandInUnits.spValue(it.fontSize) } ?: Float.NaN
        @Suppress("UNCHECKED_CAST")
        node.onValueChange = { text -> (onValueChange as? Function1<Any?, Any?>)?.invoke(text) }
        val innerTextField = wg.e_2 { c, _ -> (c as g1.t_2).emit(node); Unit }
        if (decorationBox is wg.f_2) decorationBox.invoke(innerTextField, composer, 0) else composer.emit(node)
    }
}
