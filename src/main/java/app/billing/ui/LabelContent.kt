package app.billing.ui

/**
 * Two composable lambdas of the bar and label code. Kind 0 is a bar title: the text on one
 * line. Kind 1 reruns showLabel with the caller's changed flags.
 */
class LabelContent private constructor(private val kind: Int, private val text: String?, private val changed: Int) : wg.e_2 {
    constructor(kind: Int, title: String?) : this(kind, title, 0)

    constructor(text: String?, changed: Int, kind: Int) : this(kind, text, changed)

    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as g1.t_2
        if (kind == 0) {
            app.ui2.y6_2.b(
                text, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, c, 0, 0, 0
            )
        } else {
            showLabel(text, c, g1.u_2.G(changed or 1))
        }
        return Unit
    }
}
